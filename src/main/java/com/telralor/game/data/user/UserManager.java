/*
 * Holds the current user, which is null until set from outside, as the test does by reflection.
 */
package com.telralor.game.data.user;

/** Stand-in for sign-in: nobody is signed in. */
public class UserManager {
	UserInfo currentUser;

	public UserInfo getCurrentUser() {
		return currentUser;
	}
}

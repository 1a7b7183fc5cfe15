/*
 * Holds a user's VIP flag, which stays false unless it is set.
 */
package com.telralor.game.data.user;

public class UserInfo {
	boolean vip;

	public boolean isVip() {
		return vip;
	}
}

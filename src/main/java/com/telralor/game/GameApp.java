/*
 * Creates one HttpClient and one UserManager when the application starts, and exposes them and the
 * application itself through static fields so any code can reach them.
 */
package com.telralor.game;

import android.app.Application;
import android.content.Context;

import com.telralor.game.data.user.UserManager;
import com.telralor.game.util.HttpClient;

public class GameApp extends Application {
	public static GameApp app;
	static HttpClient httpClient;
	static UserManager userManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before anything reads it, because ProductRepository opens its catalog
		// resource through app.
		app = this;
		httpClient = new HttpClient();
		userManager = new UserManager();
	}

	public static HttpClient getHttpClient(Context context) {
		return httpClient;
	}

	public static UserManager getUserManager(Context context) {
		return userManager;
	}
}

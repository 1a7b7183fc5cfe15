/*
 * Reads a key as a string through optString, so a missing key does not throw.
 */
package com.telralor.game.util;

import org.json.JSONObject;

public class JsonUtil {
	public static String getString(JSONObject o, String key) {
		return o.optString(key);
	}
}

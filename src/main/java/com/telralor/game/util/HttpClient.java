/*
 * Runs each request on a new background thread and hands the whole response body, or any
 * exception, to the callback on the main thread. A Handler bound to the main looper does the
 * hand-off, so callbacks may touch views.
 */
package com.telralor.game.util;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/** The property mall.server replaces each URL's scheme and host. */
public class HttpClient {
	public interface Callback {
		void onSuccess(String body);

		void onFailure(Exception e);
	}

	final Handler handler = new Handler(Looper.getMainLooper());

	public void request(String url, String params, Map<String, String> headers, boolean get, Callback callback) {
		new Thread(() -> {
			try {
				String server = System.getProperty("mall.server");
				String u = server == null ? url : url.replaceFirst("^\\w+://[^/]+", server);
				// For GET, params must already be an encoded query string and is appended after
				// "?". For POST it is written as the body instead.
				HttpURLConnection c = (HttpURLConnection) new URL(get && params != null ? u + "?" + params : u).openConnection();
				c.setRequestMethod(get ? "GET" : "POST");
				if (headers != null) {
					for (Map.Entry<String, String> h : headers.entrySet()) {
						c.setRequestProperty(h.getKey(), h.getValue());
					}
				}
				if (!get && params != null) {
					c.setDoOutput(true);
					c.getOutputStream().write(params.getBytes("UTF-8"));
				}
				// getInputStream throws for status 400 and above, so those replies reach
				// onFailure. An empty body makes next() throw NoSuchElementException, which also
				// goes to onFailure.
				String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
				handler.post(() -> callback.onSuccess(body));
			} catch (Exception e) {
				handler.post(() -> callback.onFailure(e));
			}
		}).start();
	}
}

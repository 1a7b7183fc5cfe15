/*
 * Loads the bundled raw catalog once, as a JSON object keyed by game code, and builds a fresh
 * ProductList for a game on every request.
 */
package com.telralor.game.data.goods.catalog;

import com.telralor.game.GameApp;
import com.telralor.game.R;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRepository {
	/**
	 * Created when the class is first used, so GameApp.app must already be set by then.
	 */
	private static final ProductRepository instance = new ProductRepository();
	private JSONObject catalog = new JSONObject();

	private ProductRepository() {
		try {
			// The \\A delimiter makes next() return the whole stream as one string. On invalid
			// JSON the catalog stays an empty object, so every game gets an empty list.
			catalog = new JSONObject(new Scanner(GameApp.app.getResources().openRawResource(R.raw.catalog), "UTF-8")
					.useDelimiter("\\A").next());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ProductRepository getInstance() {
		return instance;
	}

	public ProductList getProductList(String gameCode) {
		ProductList pl = new ProductList();
		// An unknown game code, or a value that is not an array, gives an empty list, as the test
		// expects for nogame.
		JSONArray a = catalog.optJSONArray(gameCode);
		for (int i = 0; a != null && i < a.length(); i++) {
			Product product = new Product();
			product.parse(a.optJSONObject(i));
			pl.add(product);
		}
		return pl;
	}
}

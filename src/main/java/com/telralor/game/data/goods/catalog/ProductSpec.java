/*
 * Parses a product spec's items array and keeps only each item's vip flag.
 */
package com.telralor.game.data.goods.catalog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductSpec {
	public static class Item {
		boolean vip;

		public boolean isVipOnly() {
			return vip;
		}
	}

	List<Item> items = new ArrayList<Item>();

	/**
	 * Items are appended in array order. A missing items array leaves the list unchanged, and a
	 * missing vip key reads as false.
	 */
	public void parse(JSONObject o) {
		JSONArray a = o.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++) {
			Item item = new Item();
			item.vip = a.optJSONObject(i).optBoolean("vip");
			items.add(item);
		}
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for i outside 0 to getItemCount() minus 1.
	 */
	public Item getItem(int i) {
		return items.get(i);
	}
}

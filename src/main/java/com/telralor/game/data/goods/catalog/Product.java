/*
 * Reads one catalog product from JSON: its name, its hidden and vip flags, and its specs, each of
 * which ProductSpec parses.
 */
package com.telralor.game.data.goods.catalog;

import com.telralor.game.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Product {
	public String name;
	boolean hidden, vip;
	List<ProductSpec> specs = new ArrayList<ProductSpec>();

	/**
	 * Missing keys give false flags and no exception. A missing specs array leaves specs
	 * unchanged, and because parse appends, calling it twice on one object lists every spec twice.
	 */
	public void parse(JSONObject o) {
		name = JsonUtil.getString(o, "name");
		hidden = o.optBoolean("hidden");
		vip = o.optBoolean("vip");
		JSONArray a = o.optJSONArray("specs");
		for (int i = 0; a != null && i < a.length(); i++) {
			ProductSpec spec = new ProductSpec();
			spec.parse(a.optJSONObject(i));
			specs.add(spec);
		}
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isVipOnly() {
		return vip;
	}

	public int getSpecCount() {
		return specs.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for i outside 0 to getSpecCount() minus 1.
	 */
	public ProductSpec getSpec(int i) {
		return specs.get(i);
	}
}

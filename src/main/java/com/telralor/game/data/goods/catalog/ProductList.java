/*
 * An ArrayList of products, with a helper that copies them in order into a caller's array.
 */
package com.telralor.game.data.goods.catalog;

import java.util.ArrayList;

public class ProductList extends ArrayList<Product> {
	public void copyTo(Product[] products) {
		toArray(products);
	}
}

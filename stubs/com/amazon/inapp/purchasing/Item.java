/*
 * Stand-in for the Amazon Appstore in-app purchasing SDK (the Appstore cannot be reached here): an
 * item on sale.
 */
package com.amazon.inapp.purchasing;

public class Item {
	private final String sku;
	private final String price;
	private final String title;

	public Item(String sku, String price, String title) {
		this.sku = sku;
		this.price = price;
		this.title = title;
	}

	@Override
	public String toString() {
		return title + " (" + sku + ") " + price;
	}
}

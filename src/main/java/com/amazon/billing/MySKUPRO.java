package com.amazon.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * The SKUs that the app sells through the Amazon Appstore.
 */
public enum MySKUPRO {
	/**
	 * Must match the SKU that the Appstore answers with; the tests use "pro_version".
	 */
	PRO("pro_version");

	private final String sku;

	MySKUPRO(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	/**
	 * Each call builds a new set, so callers may change it.
	 */
	public static Set<String> getAll() {
		Set<String> skus = new HashSet<String>();
		for (MySKUPRO item : values()) {
			skus.add(item.sku);
		}
		return skus;
	}
}

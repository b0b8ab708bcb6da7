/*
 * Stand-in for Google Play in-app billing (the billing service cannot be reached here): what the
 * account owns.
 */
package com.altetor.ukepal.free.billing.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
	private final Set<String> skus;

	Inventory(Set<String> skus) {
		this.skus = new HashSet<String>(skus);
	}

	public boolean hasPurchase(String sku) {
		return skus.contains(sku);
	}
}

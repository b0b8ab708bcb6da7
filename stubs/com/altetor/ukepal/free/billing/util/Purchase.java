/*
 * Stand-in for Google Play in-app billing (the billing service cannot be reached here): a
 * purchase made.
 */
package com.altetor.ukepal.free.billing.util;

public class Purchase {
	private final String sku;
	private final String orderId;
	private final String developerPayload;

	Purchase(String sku, String orderId, String developerPayload) {
		this.sku = sku;
		this.orderId = orderId;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}

/*
 * Stand-in for Google Play in-app billing (the billing service cannot be reached here): told
 * the answer.
 */
package com.altetor.ukepal.free.billing.util;

public interface OnPurchaseFinishedListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}

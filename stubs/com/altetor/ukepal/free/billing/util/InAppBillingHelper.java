/*
 * Stand-in for Google Play in-app billing (the billing service cannot be reached here): it
 * answers at once and unpaid: the account owns nothing and a purchase fails, unless a test puts a
 * SKU into ownedSkus or sets selling.
 */
package com.altetor.ukepal.free.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class InAppBillingHelper {
	/** The SKUs that the account owns. */
	public static final Set<String> ownedSkus = new HashSet<String>();
	/** Whether a purchase flow sells the SKU. */
	public static boolean selling = false;

	public InAppBillingHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(OnSetupFinishedListener listener) {
		listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful"));
	}

	public void queryInventoryAsync(InventoryListener listener) {
		listener.onInventoryReceived(new BillingResult(BillingResult.OK, "Inventory refreshed"),
				new Inventory(ownedSkus));
	}

	public void prepareForPurchase() {
	}

	public void startPurchaseFlow(Activity activity, String sku, int requestCode,
			OnPurchaseFinishedListener listener, String payload) {
		if (!selling) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.ERROR, "Purchase failed: not paid"), null);
			return;
		}
		ownedSkus.add(sku);
		listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Purchase successful"),
				new Purchase(sku, UUID.randomUUID().toString(), payload));
	}

	/** The purchase flow answers at once, so no activity result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}

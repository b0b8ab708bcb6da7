/*
 * Handles the inventory answer that BillingSetupCallback requests. On success it records whether
 * the "pro_version" purchase exists, storing "app_variant" as "pro" or "free" in default shared
 * preferences. In both branches it raises SplashScreen.isProPurchased, which SplashTimerThread
 * reads as the signal to stop waiting.
 */
package com.altetor.ukepal.free.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.billing.util.BillingResult;
import com.altetor.ukepal.free.billing.util.Inventory;
import com.altetor.ukepal.free.billing.util.InventoryListener;

class InventoryCallback implements InventoryListener {

	final BillingSetupCallback billingSetupCallback;

	InventoryCallback(BillingSetupCallback t) {
		billingSetupCallback = t;
	}

	@Override
	public void onInventoryReceived(BillingResult result, Inventory inventory) {
		// Is it a failure?
		if (result.isFailure()) {
			Logger.log(SplashScreen.logTag,
					"Problem getting Inventory: " + result);
			// On failure the stored app_variant is left as it was.
			billingSetupCallback.splashScreen.isProPurchased = true;
		} else {

			boolean isProPurchased = inventory
					.hasPurchase("pro_version");

			SharedPreferences.Editor prefEditor = PreferenceManager
					.getDefaultSharedPreferences(
							billingSetupCallback.splashScreen).edit();
			if (isProPurchased) {
				prefEditor.putString("app_variant", "pro");
			} else {
				prefEditor.putString("app_variant", "free");
			}
			// commit writes synchronously, so the value is saved before the flag below lets the
			// splash move on.
			prefEditor.commit();
			Logger.log(SplashScreen.logTag,
					"Inventory: User has pro version?" + isProPurchased);
			billingSetupCallback.splashScreen.isProPurchased = true;
		}
	}
}

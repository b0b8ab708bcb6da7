/*
 * Receives the result of billing setup for SplashScreen. On failure it logs and raises the shared
 * isProPurchased flag at once; on success it starts an inventory query whose answer
 * InventoryCallback handles.
 */
package com.altetor.ukepal.free.activity;

import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.billing.util.BillingResult;
import com.altetor.ukepal.free.billing.util.OnSetupFinishedListener;

class BillingSetupCallback implements OnSetupFinishedListener {

	final SplashScreen splashScreen;

	BillingSetupCallback(SplashScreen t) {
		splashScreen = t;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			Logger.log(SplashScreen.logTag,
					"Problem setting up In-app Billing: " + result);
			// The flag is set even on failure, so SplashTimerThread, which polls it, stops waiting
			// instead of running on to its timeout.
			splashScreen.isProPurchased = true;
		} else {
			Logger.log(SplashScreen.logTag, " In-app Billing success: " + result);

			splashScreen.billingHelper
					.queryInventoryAsync(new InventoryCallback(this));
		}
	}
}

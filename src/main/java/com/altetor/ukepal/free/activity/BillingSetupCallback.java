package com.altetor.ukepal.free.activity;

import com.altetor.lib.android.util.Logger;
import com.altetor.ukepal.free.billing.util.BillingResult;
import com.altetor.ukepal.free.billing.util.BillingSetupListener;

class BillingSetupCallback implements BillingSetupListener {

	final SplashScreen splashScreen;

	BillingSetupCallback(SplashScreen t) {
		splashScreen = t;
	}

	@Override
	public void onBillingSetupFinished(BillingResult result) {
		// A failed setup still sets isProPurchased so the splash wait can stop; this flag means
		// the check is finished, not that PRO was bought.
		if (!result.isSuccess()) {
			Logger.log(SplashScreen.logTag,
					"Problem setting up In-app Billing: " + result);
			splashScreen.isProPurchased = true;
		} else {
			Logger.log(SplashScreen.logTag, " In-app Billing success: " + result);

			// The callback passes itself so the inventory result can reach the splash screen.
			splashScreen.billingHelper
					.queryInventoryAsync(new InventoryCallback(this));
		}
	}
}

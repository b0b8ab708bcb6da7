package com.altetor.ukepal.free.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.billing.util.InAppBillingHelper;

/**
 * Launcher screen: shows while the PRO status is checked, then SplashTimerThread opens the tabs.
 */
public class SplashScreen extends Activity {
	static final String logTag = SplashScreen.class.getName();
	/** How long the splash shows at least, counted while it is visible. */
	static int splashDelayMs = 2000;
	Activity activity;
	/** The splash shows from its start until it is paused. */
	volatile boolean splashVisible = true;
	/** True once the PRO check is finished, whatever it found. */
	volatile boolean isProPurchased = false;
	InAppBillingHelper billingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window refuses the feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		activity = this;

		// Only Google Play is asked; elsewhere the stored variant stays and the check is done.
		if (LicenseChecker.getStoreType() == 1) {
			billingHelper = new InAppBillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
			billingHelper.startSetup(new BillingSetupCallback(this));
		} else {
			isProPurchased = true;
		}
		new SplashTimerThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resuming counts the time as visible again. The timer thread reads this flag, so it is
		// volatile.
		splashVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Time spent paused does not count towards splashDelayMs.
		splashVisible = false;
	}
}

package com.altetor.ukepal.free.main;

import android.app.Application;
import android.preference.PreferenceManager;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;

/**
 * The application: hands the build's store type to LicenseChecker and tells which variant the
 * billing code has stored under app_variant.
 */
public class UkePal extends Application {
	private static UkePal app;

	@Override
	public void onCreate() {
		super.onCreate();
		// isProVersion reads preferences through this field, so it works only after onCreate has
		// run.
		app = this;
		LicenseChecker.setStoreType(getResources().getInteger(R.integer.store_type));
	}

	/**
	 * True once a purchase or the inventory check has stored "pro".
	 */
	public static boolean isProVersion() {
		// Anything other than "pro", including nothing stored, counts as free.
		return "pro".equals(PreferenceManager.getDefaultSharedPreferences(app)
				.getString("app_variant", "free"));
	}

	/**
	 * The PRO version shows no ads.
	 */
	public static boolean isAdFree() {
		return isProVersion();
	}
}

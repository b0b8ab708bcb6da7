/*
 * Checks how launching and upgrading record the pro purchase in the "app_variant" preference. The
 * billing helper in this build answers synchronously from its static ownedSkus set and selling
 * flag, so the tests steer it by changing those fields. setUp resets them because static state
 * outlives each test. startAndGetVariant launches the splash with no delay, waits for it to
 * finish, and returns the stored variant.
 */
package com.altetor.ukepal.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.billing.util.InAppBillingHelper;
import com.altetor.ukepal.free.main.UkePal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {
	private final SharedPreferences preferences = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		InAppBillingHelper.ownedSkus.clear();
		InAppBillingHelper.selling = false;
		// With no delay, the splash finishes within a few polls.
		SplashScreen.splashDelayMs = 0;
	}

	private String startAndGetVariant() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		assertTrue(splash.isProPurchased);
		// lets the splash timer end within this test
		for (int waited = 0; !splash.isFinishing() && waited < 5000; waited += 20) {
			Thread.sleep(20);
		}
		return preferences.getString("app_variant", null);
	}

	@Test
	public void startStoresWhetherProIsOwned() throws Exception {
		assertEquals("free", startAndGetVariant());
		// Once "pro_version" is in the inventory, the next launch stores "pro", and UkePal reports
		// the pro version.
		InAppBillingHelper.ownedSkus.add("pro_version");
		assertEquals("pro", startAndGetVariant());
		assertTrue(UkePal.isProVersion());

		// elsewhere than Google Play the stored variant stays
		InAppBillingHelper.ownedSkus.clear();
		// With store type 2 and nothing owned, the launch leaves the "pro" stored by the previous
		// launch in place.
		LicenseChecker.setStoreType(2);
		assertEquals("pro", startAndGetVariant());
	}

	@Test
	public void upgradeStoresProOnlyWhenPaid() {
		UpgradeScreenGoogle screen = Robolectric.buildActivity(UpgradeScreenGoogle.class).setup().get();
		// With selling false, the purchase flow answers ERROR with a null purchase, so pro stays
		// off and the screen stays open.
		screen.findViewById(R.id.btn_dialog_upgrade).performClick();
		assertFalse(UkePal.isProVersion());
		assertFalse(screen.isFinishing());

		// With selling true, the helper adds the SKU and answers OK with a Purchase. The screen
		// then stores "pro" and shows a thank-you dialog, and its button finishes the screen once
		// the looper runs the posted handling.
		InAppBillingHelper.selling = true;
		screen.findViewById(R.id.btn_dialog_upgrade).performClick();
		assertEquals("pro", preferences.getString("app_variant", null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("UkePal PRO", shadowOf(dialog).getTitle().toString());
		assertEquals("Thank you! All chords play now, without ads.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}
}

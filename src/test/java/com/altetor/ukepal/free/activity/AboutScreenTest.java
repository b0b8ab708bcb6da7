/*
 * Robolectric tests of the about screen's three buttons; each tap sets the store type first and
 * then reads the intent it started, so one screen instance checks every store in turn.
 */
package com.altetor.ukepal.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;
import com.google.b.a.a.p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
	private AboutScreen screen;

	@Before
	public void setUp() {
		screen = Robolectric.buildActivity(AboutScreen.class).setup().get();
	}

	/** Taps the button with the given store type and returns the activity it started. */
	private Intent tap(int button, int storeType) {
		// The store type is static and applied at tap time, as the differing results for types 1
		// and 2 show, so no new screen is needed.
		LicenseChecker.setStoreType(storeType);
		screen.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns and gives null when none was
		// started.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void upgradeOpensTheStoresUpgradeScreenAndIsTracked() {
		// The list read before the taps must gain exactly three equal entries, one per tap,
		// including the type 3 tap that starts nothing.
		List<String> hits = p.a((Context) screen).hits;
		int before = hits.size();
		assertEquals(UpgradeScreenGoogle.class.getName(), tap(R.id.btnUpgrade, 1).getComponent().getClassName());
		assertEquals(UpgradeScreenAmazon.class.getName(), tap(R.id.btnUpgrade, 2).getComponent().getClassName());
		assertNull(tap(R.id.btnUpgrade, 3));
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.nCopies(3, "{category=ui_action, action=button_press, label=upgrade_button, value=null}"),
				hits.subList(before, hits.size()));
	}

	@Test
	public void storeLinkOpensTheStorePageOfTheStoreType() {
		Intent play = tap(R.id.btnStore, 1);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// Only store type 1 is expected over https; types 2 and 3 keep http.
		assertEquals("https://play.google.com/store/apps/details?id=com.altetor.ukepal.free",
				play.getDataString());
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.altetor.ukepal.free",
				tap(R.id.btnStore, 2).getDataString());
		assertEquals("http://appworld.blackberry.com/webstore/content/56824889",
				tap(R.id.btnStore, 3).getDataString());
	}

	@Test
	public void websiteOpensTheSiteOverHttps() {
		Intent site = tap(R.id.btnWebsite, 1);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("https://www.altetor.com", site.getDataString());
	}
}

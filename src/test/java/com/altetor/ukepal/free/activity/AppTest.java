/*
 * Drives the app from its launcher entry. It checks that the launch intent opens SplashScreen,
 * that the splash finishes no sooner than its delay, that it then starts RootScreen, and that it
 * stores the "free" variant. It then switches RootScreen's tabs and checks the chord visit
 * counter, which counts entries to the chords tab and drops back to zero on the twenty-first.
 */
package com.altetor.ukepal.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.altetor.ukepal.free.TabShadows;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends TabShadows {

	@Test
	public void launcherWaitsForDelayAndProCheckThenOpensTabs() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		// The splash delay is static, so it is set before the activity is built; 500 ms is the
		// lower bound checked in nanoseconds below (500 ms = 500,000,000 ns).
		SplashScreen.splashDelayMs = 500;
		long start = System.nanoTime();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		// Sleeps in real time in 20 ms steps, capped at 5000 ms, so a splash that never finishes
		// fails the next assertion instead of hanging the test.
		for (int waited = 0; !splash.isFinishing() && waited < 5000; waited += 20) {
			Thread.sleep(20);
		}
		assertTrue(splash.isFinishing());
		assertTrue(System.nanoTime() - start >= 500000000L);
		assertEquals(RootScreen.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals("free", PreferenceManager.getDefaultSharedPreferences(context)
				.getString("app_variant", null));
	}

	@Test
	public void chordTabVisitsAreCountedAndWrapAfterTwenty() {
		RootScreen root = Robolectric.buildActivity(RootScreen.class).setup().get();
		assertTrue(root.getCurrentActivity() instanceof TuningScreen);
		root.tabHost.setCurrentTab(1);
		assertTrue(root.getCurrentActivity() instanceof ChordsScreen);
		// Entering tab 1 counts one visit, and leaving it for tabs 2 and 0 leaves the count
		// unchanged.
		assertEquals(1, root.getChordClickCount());
		root.tabHost.setCurrentTab(2);
		assertTrue(root.getCurrentActivity() instanceof AboutScreen);
		root.tabHost.setCurrentTab(0);
		assertEquals(1, root.getChordClickCount());
		// Visits 2 through 20 raise the count to 20, so the next entry, the twenty-first, brings
		// it back to 0.
		for (int visit = 2; visit <= 20; visit++) {
			root.tabHost.setCurrentTab(1);
			root.tabHost.setCurrentTab(0);
		}
		assertEquals(20, root.getChordClickCount());
		root.tabHost.setCurrentTab(1);
		assertEquals(0, root.getChordClickCount());
	}
}

/*
 * Runs as a plain program too: main runs this class through JUnit and exits 0 on success, 1
 * otherwise.
 */
package com.altetor.ukepal.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the manifest's launcher activity in a Robolectric sandbox, builds each activity
 * that the app starts, as a device would, and prints which screen is showing.
 */
public class Start extends TabShadows {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = show(context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName()));
		// Polls every 50 ms for at most 10 s, as the splash finishes from its own timer thread; if
		// it never starts another activity, the next line gets null and show fails on
		// getComponent.
		for (int waited = 0; !splash.isFinishing() && waited < 10000; waited += 50) {
			Thread.sleep(50);
		}
		show(shadowOf(splash).getNextStartedActivity());
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	private static Activity show(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume, so its onCreate runs as on a
		// device.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("Showing: " + type.getSimpleName());
		if (activity instanceof TabActivity) {
			TabActivity tabs = (TabActivity) activity;
			System.out.println("  " + tabs.getTabWidget().getTabCount() + " tabs, current tab '"
					+ tabs.getTabHost().getCurrentTabTag() + "' showing "
					+ tabs.getCurrentActivity().getClass().getSimpleName());
		}
		return activity;
	}
}

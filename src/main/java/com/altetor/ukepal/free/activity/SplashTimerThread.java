/*
 * Keeps the splash screen up until its delay has passed and the billing status flag has arrived,
 * then opens RootScreen and finishes the splash.
 */
package com.altetor.ukepal.free.activity;

import android.content.Intent;

import com.altetor.base.android.util.Logger;

class SplashTimerThread extends Thread {
	final SplashScreen splashScreen;

	SplashTimerThread(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	public void run() {
		int totalWait = 0;
		boolean keepWaiting = true;
		int sleepTime = 100;

		try {
			while (keepWaiting) {
				Thread.sleep(sleepTime);
				// Time only accumulates while the splash is visible; when it is hidden totalWait
				// stops growing, so only the isProPurchased flag can end the loop.
				if (splashScreen.splashVisible) {
					totalWait += sleepTime;
				}

				if (!splashScreen.splashVisible
						|| totalWait >= splashScreen.splashDelayMs) {
					if (splashScreen.isProPurchased) {
						Logger.log(SplashScreen.logTag,
								"Could receive information about PRO status");
						keepWaiting = false;
					} else if (totalWait > 5000) {
						Logger.log(SplashScreen.logTag,
								"Could NOT receive information about PRO status");
						keepWaiting = false;
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			// This runs in finally, so RootScreen starts and the splash finishes even if the sleep
			// is interrupted.
			Intent newIntent = new Intent(splashScreen.activity,
					RootScreen.class);
			splashScreen.startActivity(newIntent);
			splashScreen.finish();
		}
	}
}

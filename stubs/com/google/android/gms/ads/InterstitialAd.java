/*
 * Stand-in for Google Mobile Ads (ad services cannot be reached here): a full-screen ad that loads
 * at once and shows as a placeholder dialog.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// The stub reports loaded at once, inside loadAd. In Google Mobile Ads the load is
		// asynchronous and the listener is told later.
		listener.onAdLoaded();
	}

	public void show() {
		new AlertDialog.Builder(context).setMessage("Advertisement")
				.setPositiveButton("Close", null).show();
	}
}

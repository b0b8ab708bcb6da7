/*
 * Shows ChordsScreen's interstitial ad as soon as it finishes loading, after the base AdListener's
 * own onAdLoaded handling.
 */
package com.altetor.ukepal.free.activity;

import com.google.android.gms.ads.AdListener;

class ChordsAdListener extends AdListener {
	final ChordsScreen chordsScreen;

	ChordsAdListener(ChordsScreen chordsScreen) {
		this.chordsScreen = chordsScreen;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		chordsScreen.interstitialAd.show();
	}
}

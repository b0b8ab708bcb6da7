/*
 * Stand-in for Google Mobile Ads (ad services cannot be reached here): told when an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}

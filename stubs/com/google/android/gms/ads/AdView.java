/*
 * Stand-in for Google Mobile Ads (ad services cannot be reached here): a banner that shows a
 * placeholder text once it has been asked for an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// The stub sets placeholder text at once. In Google Mobile Ads, loadAd fetches the ad over
		// the network.
		setText("Advertisement");
	}
}

package com.altetor.ukepal.free.activity;

import android.app.Activity;
import android.os.Bundle;

import com.altetor.ukepal.free.R;

/**
 * About screen with the upgrade, store and website buttons.
 */
public class AboutScreen extends Activity {
	/** Written without a scheme; the listeners add https://. */
	String storeUrl;
	/**
	 * The website listener opens this over https, as the tests expect.
	 */
	String websiteUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Both URLs are read before any listener is set, so a tap always finds them filled in.
		storeUrl = getString(R.string.store_url);
		websiteUrl = getString(R.string.website_url);

		findViewById(R.id.btnUpgrade).setOnClickListener(new UpgradeClickListener(this));
		findViewById(R.id.btnStore).setOnClickListener(new StoreLinkClickListener(this));
		findViewById(R.id.btnWebsite).setOnClickListener(new WebsiteClickListener(this));
	}
}

/*
 * Opens the upgrade path for the store reported by LicenseChecker.getStoreType(). Type 1 starts
 * UpgradeScreenGoogle, type 2 starts UpgradeScreenAmazon, type 3 shows a coming-soon toast, and
 * any other value opens nothing.
 */
package com.altetor.ukepal.free.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;
import com.google.b.a.a.au;
import com.google.b.a.a.p;

class UpgradeClickListener implements View.OnClickListener {
	final AboutScreen aboutScreen;

	UpgradeClickListener(AboutScreen aboutScreen) {
		this.aboutScreen = aboutScreen;
	}

	public void onClick(View v) {
		Intent upgradeIntent;
		switch (LicenseChecker.getStoreType()) {
		case 1:
			upgradeIntent = new Intent(aboutScreen, UpgradeScreenGoogle.class);
			aboutScreen.startActivity(upgradeIntent); // call google upgrade
														// screen
			break;
		case 2:
			upgradeIntent = new Intent(aboutScreen, UpgradeScreenAmazon.class);
			aboutScreen.startActivity(upgradeIntent);
			break;
		case 3:
			Toast.makeText(aboutScreen,
					aboutScreen.getString(R.string.coming_soon),
					Toast.LENGTH_LONG).show();
			break;
		}
		// This runs after the switch for every store type, passing the strings "ui_action",
		// "button_press" and "upgrade_button" through p and au.
		p.a((Context) aboutScreen)
				.a(au.a("ui_action", "button_press", "upgrade_button", null)
						.a());
	}
}

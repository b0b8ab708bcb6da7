/*
 * Opens the app's store page for the store type reported by LicenseChecker. Type 1 uses
 * AboutScreen's editable storeUrl, types 2 and 3 use fixed addresses, and any other type does
 * nothing.
 */
package com.altetor.ukepal.free.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.altetor.base.android.util.LicenseChecker;

class StoreLinkClickListener implements View.OnClickListener {
  final AboutScreen screen;

  StoreLinkClickListener(AboutScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {

    // store types: 1 Google Play, 2 Amazon Appstore, 3 BlackBerry App World
    switch (LicenseChecker.getStoreType()) {
      case 1:
        if (!screen.storeUrl.startsWith("http://")
            && !screen.storeUrl.startsWith("https://")) {
          screen.storeUrl = "https://" + screen.storeUrl;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(screen.storeUrl));
        screen.startActivity(browserIntent);
        break;
      case 2:
        // If no app can handle the view intent, the exception is caught and the user sees a toast
        // instead of a crash.
        try {
          screen.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.altetor.ukepal.free")));
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(screen, "Could not open Store", Toast.LENGTH_LONG).show();
        }
        break;
      case 3:
        // Same handling as type 2, only with a different fixed address.
        try {
          screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appworld.blackberry.com/webstore/content/56824889")));
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(screen, "Could not open Store", Toast.LENGTH_LONG).show();
        }
        break;
      default:
        break;
    }

  }
}

/*
 * Forwards a tap on the Google upgrade screen's upgrade button to launchPurchaseFlow, which starts
 * buying the pro item.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;

class GooglePurchaseClickListener implements View.OnClickListener {
  final UpgradeScreenGoogle screen;

  GooglePurchaseClickListener(UpgradeScreenGoogle screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    screen.launchPurchaseFlow();
  }
}

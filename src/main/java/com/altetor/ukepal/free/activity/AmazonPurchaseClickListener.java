/*
 * Forwards a tap on the Amazon upgrade screen's upgrade button to initiatePurchase, which requests
 * the pro item purchase.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;

class AmazonPurchaseClickListener implements View.OnClickListener {
  final UpgradeScreenAmazon screen;

  AmazonPurchaseClickListener(UpgradeScreenAmazon screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    screen.initiatePurchase();
  }
}

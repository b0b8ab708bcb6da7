/*
 * Receives the result of the asynchronous billing setup that UpgradeScreenGoogle starts, and only
 * logs whether it succeeded.
 */
package com.altetor.ukepal.free.activity;

import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.billing.util.BillingResult;
import com.altetor.ukepal.free.billing.util.OnSetupFinishedListener;

class BillingSetupListener implements OnSetupFinishedListener {
  final UpgradeScreenGoogle screen;

  BillingSetupListener(UpgradeScreenGoogle screen) {
    this.screen = screen;
  }

  @Override
  public void onSetupFinished(BillingResult result) {
    // Neither branch changes the screen or tells the user anything, so a failed setup is visible
    // only in the debug log.
    if (!result.isSuccess()) {
      // there was a problem.
      Logger.debug(UpgradeScreenGoogle.TAG, "Problem setting up In-app Billing: " + result);
    }
    else {
      // IAB is fully set up
      Logger.debug(UpgradeScreenGoogle.TAG, "In-app Billing success" + result);
    }
  }
}

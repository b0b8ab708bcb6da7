/*
 * Handles the result of the purchase flow that UpgradeScreenGoogle starts. A failed result is only
 * logged. A successful purchase of the pro_version SKU stores the pro variant in the default
 * shared preferences and then shows a confirmation dialog whose button finishes the upgrade
 * screen. Any other SKU is logged and otherwise ignored.
 */
package com.altetor.ukepal.free.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.altetor.base.android.util.DialogHelper;
import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.billing.util.BillingResult;
import com.altetor.ukepal.free.billing.util.OnPurchaseFinishedListener;
import com.altetor.ukepal.free.billing.util.Purchase;

/**
 * Listener that's called when a purchase is finished.
 */
class PurchaseFinishedListener implements OnPurchaseFinishedListener {
  final UpgradeScreenGoogle screen;

  PurchaseFinishedListener(UpgradeScreenGoogle screen) {
    this.screen = screen;
  }

  @Override
  public void onPurchaseFinished(BillingResult result, Purchase purchase) {
    // The failure check comes first, so the purchase object is only read once the result is known
    // to be a success.
    if (result.isFailure()) {
      Logger.debug(UpgradeScreenGoogle.TAG, "Error purchasing: " + result);
      return;
    }
    else if (purchase.getSku().equals("pro_version")) {
      // give user access to premium content and update the UI
      String orderId = purchase.getOrderId();
      String developerPayload = purchase.getDeveloperPayload();
      Logger.debug(UpgradeScreenGoogle.TAG, "Pro purchased, orderId: " + orderId);

      // Enabling the application now that it is purchased
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(screen).edit();
      editor.putString("app_variant", "pro");
      // commit writes synchronously, so the pro flag is already saved by the time the success
      // dialog appears.
      editor.commit();

      DialogHelper.showMessage(screen, screen.getString(R.string.in_app_payment_subheader),
          screen.getString(R.string.pro_version_upgrade_success),
          new FinishActivityClickListener(this)
      );
    }
    else {
      Logger.debug(UpgradeScreenGoogle.TAG, "Upgrade NOT purchased");
    }
  }
}

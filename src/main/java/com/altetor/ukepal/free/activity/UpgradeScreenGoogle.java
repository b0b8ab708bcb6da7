package com.altetor.ukepal.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.billing.util.InAppBillingHelper;

public class UpgradeScreenGoogle extends Activity {

  static final String TAG = UpgradeScreenGoogle.class.getSimpleName();

  private View upgradeButton;

  private InAppBillingHelper billingHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This must precede setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_upgrade);
    upgradeButton = findViewById(R.id.btn_dialog_upgrade);
    upgradeButton.setOnClickListener(new GooglePurchaseClickListener(this));

    setupBilling();
  }

  @Override
  protected void onActivityResult(
      int requestCode, int resultCode, Intent data) {
    // The purchase activity's result arrives here. The helper sees it first, and only results it
    // does not handle go to the default handling.
    Logger.debug("UpgradeToProActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

    // Pass on the activity result to the helper for handling
    if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
      // not handled, so handle it ourselves
      super.onActivityResult(requestCode, resultCode, data);
    }
    else {
      Logger.debug(TAG, "onActivityResult handled by IABUtil.");
    }
  }

  @Override
  protected void onDestroy() {
    // Exceptions from dispose are caught so that super.onDestroy still runs.
    try {
      if (billingHelper != null) {
        billingHelper.dispose();
      }
      billingHelper = null;
    }
    catch (Exception e) {
      // nothing to do in this case
      e.printStackTrace();
    }

    super.onDestroy();
  }

  private void setupBilling() {
    // compute your public key and store it in base64EncodedPublicKey
    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    // This helper is what onActivityResult and launchPurchaseFlow use. Setup finishes
    // asynchronously in BillingSetupListener.
    billingHelper = new InAppBillingHelper(this, base64EncodedPublicKey);

    // Start setup. This is asynchronous and the specified listener
    // will be called once setup completes.
    billingHelper.startSetup(new BillingSetupListener(this));
  }

  final void launchPurchaseFlow() {
    // Create callback that will be triggered when a purchase is finished
    PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);
    try {
      if (billingHelper != null) {
        billingHelper.prepareForPurchase();
      }
      // The request code comes back as requestCode in onActivityResult, which passes it on to the
      // helper.
      billingHelper.startPurchaseFlow(this, "pro_version",
          IAB_PAYMENT_REQUEST_CODE, purchaseFinishedListener, "");
    }
    catch (Exception e) {
      // Any failure starting the flow is only logged, and the screen stays open.
      Logger.debug("Payment", "Payment exception");
    }
  }

  private static final int IAB_PAYMENT_REQUEST_CODE = 10001;
}

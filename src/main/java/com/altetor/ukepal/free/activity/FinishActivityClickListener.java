/*
 * Dialog button handler that closes the Google upgrade screen, which it reaches through the
 * purchase listener that created it.
 */
package com.altetor.ukepal.free.activity;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
  final PurchaseFinishedListener purchaseListener;

  FinishActivityClickListener(PurchaseFinishedListener listener) {
    purchaseListener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    purchaseListener.screen.finish();
  }
}

package com.altetor.ukepal.free.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.amazon.billing.AppPurchasingObserver;
import com.amazon.billing.AppPurchasingObserver.PurchaseData;
import com.amazon.billing.AppPurchasingObserver.PurchaseDataStorage;
import com.amazon.billing.AppPurchasingObserverListener;
import com.amazon.billing.MySKUPRO;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.altetor.base.android.util.LicenseChecker;
import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.R;

import java.util.Map;
import java.util.Set;

/**
 * Upgrade screen for the Amazon Appstore. It receives billing callbacks as the observer's listener
 * and stores "app_variant" as "pro" on purchase or entitlement, and "free" on revocation.
 */
public class UpgradeScreenAmazon extends Activity implements AppPurchasingObserverListener {

  private final static String TAG = UpgradeScreenAmazon.class.getSimpleName();

  private View upgradeButton;
  private PurchaseDataStorage purchaseDataStorage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requestWindowFeature must run before setContentView; Android throws if the content is
    // already set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_upgrade);
    upgradeButton = findViewById(R.id.btn_dialog_upgrade);
    upgradeButton.setOnClickListener(new AmazonPurchaseClickListener(this));

    // call billing SDK
    startInAppBilling();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // store type 2 is the Amazon Appstore
    if (LicenseChecker.getStoreType() == 2) {
      Logger.info(TAG, "onResume: call initiateGetUserIdRequest");
      // The user id is requested on every resume because its response drives the replay of stored
      // purchases in onGetUserIdResponseSuccessful.
      PurchasingManager.initiateGetUserIdRequest();
      // call initiateItemDataRequest to load SKU/Item data
      Logger.info(TAG, "onResume: call initiateItemDataRequest for skus: " + MySKUPRO.getAll());
      PurchasingManager.initiateItemDataRequest(MySKUPRO.getAll());
    }
  }

  /**
   * Runs from onCreate, before onResume sends any request, so the observer and purchaseDataStorage
   * exist before a response or button click needs them.
   */
  private void startInAppBilling() {
    Logger.debug(TAG, "startInAppBilling");
    // initialize data storage and observer objects
    purchaseDataStorage = new PurchaseDataStorage(this);
    AppPurchasingObserver purchasingObserver = new AppPurchasingObserver(this, purchaseDataStorage);
    purchasingObserver.setListener(this);
    // register the purchasingObserver object with the PurchasingManager
    PurchasingManager.registerObserver(purchasingObserver);
  }

  /**
   * The returned requestId keys the stored PurchaseData, so a later response or user switch can be
   * matched back to this request.
   */
  final void initiatePurchase() {
    // initiatePurchaseRequest is called to purchase the entitlement associated with the sku
    String requestId = PurchasingManager.initiatePurchaseRequest(MySKUPRO.PRO.getSku());
    // creates a purchaseData object that is stored to correlate the purchase response with its request
    PurchaseData purchaseData = purchaseDataStorage.newPurchaseData(requestId);
    Logger.info(TAG, "onBuyAccessToLevel2Click: requestId (" + requestId
        + ") requestState (" + purchaseData.getRequestState() + ")");
  }

  @Override
  public void onGetUserIdResponseSuccessful(final String currentUserId, final boolean currentUserChanged) {
    Logger.info(TAG, "onGetUserIdResponseSuccessful: update display if userId ("
        + currentUserId + ") user changed from previous stored user (" + currentUserChanged + ")");

    // Stored requests are replayed only when the user changed since the previous stored user.
    if (currentUserChanged) {
      // the user changed, so check the stored requests for outstanding purchases
      final Set<String> requestIds = purchaseDataStorage.getAllRequestIds();
      Logger.info(TAG, "onGetUserIdResponseSuccessful: (" + requestIds.size() + ") saved requestIds");
      for (String loopRequestId : requestIds) {
        PurchaseData loopPurchaseData = purchaseDataStorage.getPurchaseData(loopRequestId);
        // Request ids that have no stored data are skipped.
        if (loopPurchaseData == null) {
          Logger.info(TAG, "onGetUserIdResponseSuccessful: could NOT find purchaseData for requestId (" + loopRequestId + "), skipping");
          continue;
        }

        // A request still in SENT state has had no response yet, so there is nothing to fulfill.
        if (purchaseDataStorage.isRequestStateSent(loopRequestId)) {
          Logger.info(TAG, "onGetUserIdResponseSuccessful: have not received purchase response for requestId still in SENT status: requestId (" + loopRequestId + "), skipping");
          continue;
        }

        Logger.debug(TAG, "onGetUserIdResponseSuccessful: requestId (" + loopRequestId + ") " + loopPurchaseData);
        final String purchaseToken = loopPurchaseData.getPurchaseToken();
        final String sku = loopPurchaseData.getSKU();

        if (!loopPurchaseData.isPurchaseTokenFulfilled()) {
          Logger.info(TAG, "onGetUserIdResponseSuccess: requestId (" + loopRequestId
              + ") userId (" + currentUserId + ") sku (" + sku + ") purchaseToken ("
              + purchaseToken + ") was NOT fulfilled, fulfilling purchase now");

          // The token and the request are marked fulfilled only after this call returns, so an
          // exception leaves them to be retried on the next user change. finish() inside it only
          // schedules closing, so the loop still continues.
          this.onPurchaseResponseSuccess(currentUserId, sku, purchaseToken);
          // Record that this PurchaseToken was successfully fulfilled.
          purchaseDataStorage.setPurchaseTokenFulfilled(purchaseToken);
          // update the requestId stored to become RequestState Complete since
          // the PurchaseToken has been successfully fulfilled.
          purchaseDataStorage.setRequestStateFulfilled(loopRequestId);
        } else {
          // PurchaseToken has been fulfilled already; process the sku only if it
          // should still be fulfilled.
          if (purchaseDataStorage.shouldFulfillSKU(sku)) {
            // An already-fulfilled token goes to onPurchaseUpdatesResponseSuccess, which only
            // logs, so the pro flag is not written again here.
            Logger.info(TAG, "onGetUserIdResponseSuccess: should fulfill sku (" + sku + ") is true, so fulfilling purchasing now");
            onPurchaseUpdatesResponseSuccess(currentUserId, sku, purchaseToken);
          }
        }
      }
    }
  }

  @Override
  public void onGetUserIdResponseFailed(final String requestId) {
    Logger.info(TAG, "onGetUserIdResponseFailed for requestId (" + requestId + ")");
  }

  @Override
  public void onItemDataResponseSuccessfulWithUnavailableSkus(final Set<String> unavailableSkus) {
    // log any skus that are unavailable
    Logger.info(TAG, "onItemDataResponseSuccessfulWithUnavailableSkus: for (" + unavailableSkus.size() + ") unavailableSkus");
  }

  @Override
  public void onItemDataResponseSuccessful(final Map<String, Item> itemData) {
    for (Map.Entry<String, Item> entry : itemData.entrySet()) {
      // Current SKU string that has the item
      String sku = entry.getKey();
      // Returned Item with details queried from the ItemDataRequest
      Item item = entry.getValue();
      Logger.info(TAG, "onItemDataResponseSuccessful: sku (" + sku + ") item (" + item + ")");
      if (MySKUPRO.PRO.getSku().equals(sku)) {
      }
    }
  }

  @Override
  public void onItemDataResponseFailed(final String requestId) {
    // Amazon was unable to fulfill the item data request successfully.
    Logger.info(TAG, "onItemDataResponseFailed: for requestId (" + requestId + ")");
  }

  @Override
  public void onPurchaseResponseSuccess(final String returnedUserId, final String sku, final String purchaseToken) {
    Logger.info(TAG, "onPurchaseResponseSuccess: for userId (" + returnedUserId
        + ") sku (" + sku + ") purchaseToken (" + purchaseToken + ")");

    // Enabling the application now that it is purchased
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    // commit writes synchronously, so the pro flag is stored before finish closes the screen.
    editor.putString("app_variant", "pro");
    editor.commit();
    this.finish();
  }

  @Override
  public void onPurchaseResponseAlreadyEntitled(final String returnedUserId, final String sku) {
    Logger.info(TAG, "onPurchaseResponseAlreadyEntitled: for userId (" + returnedUserId + ") sku (" + sku + ")");
    // means the customer already owns this item, so the application is enabled as well.

    // Enabling the application now that it is purchased
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    // An item that is already owned unlocks the same way as a new purchase.
    editor.putString("app_variant", "pro");
    editor.commit();
    this.finish();
  }

  @Override
  public void onPurchaseResponseInvalidSKU(final String returnedUserId, final String sku) {
    // Unable to fulfill the PurchaseResponse due to invalid SKU.
    Logger.info(TAG, "onPurchaseResponseInvalidSKU: for userId (" + returnedUserId + ") sku (" + sku + ")");
  }

  @Override
  public void onPurchaseResponseFailed(final String requestId, final String sku) {
    // Unable to fulfill the PurchaseResponse.
    Logger.info(TAG, "onPurchaseResponseFailed: for requestId (" + requestId + ") sku (" + sku + ")");
  }

  @Override
  public void onPurchaseUpdatesResponseSuccess(final String returnedUserId, final String sku, final String purchaseToken) {
    Logger.info(TAG, "onPurchaseUpdatesResponseSuccess: for userId (" + returnedUserId
        + ") sku (" + sku + ") purchaseToken (" + purchaseToken + ")");
  }

  @Override
  public void onPurchaseUpdatesResponseSuccess(final String returnedUserId, final String sku, final String purchaseToken, boolean shouldFulfill) {
  }

  @Override
  public void onPurchaseUpdatesResponseSuccessRevokedSku(final String returnedUserId, final String revokedSku) {
    Logger.info(TAG, "onPurchaseUpdatesResponseSuccessRevokedSku: for userId (" + returnedUserId + ") revokedSku (" + revokedSku + ")");

    // Disabling the PRO version now that the customer has lost his purchased Entitlement
    if (MySKUPRO.PRO.getSku().equals(revokedSku)) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
      editor.putString("app_variant", "free");
      editor.commit();
      Logger.info(TAG, "onPurchaseUpdatesResponseSuccessRevokedSku: disabling PRO-Version");
      Logger.info(TAG, "onPurchaseUpdatesResponseSuccessRevokedSku: fulfilledCountDown for revokedSKU (" + revokedSku + ")");
    }
  }

  @Override
  public void onPurchaseUpdatesResponseFailed(final String requestId) {
    // Amazon was unable to fulfill the purchase updates request successfully.
    Logger.info(TAG, "onPurchaseUpdatesResponseFailed: for requestId (" + requestId + ")");
  }
}

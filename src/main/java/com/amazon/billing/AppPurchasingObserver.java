package com.amazon.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.PurchasingObserver;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Turns each answer of the Amazon Appstore into a call of the listener, and keeps the purchase
 * requests and the user in PurchaseDataStorage up to date.
 */
public class AppPurchasingObserver implements PurchasingObserver {
	private final PurchaseDataStorage storage;
	/**
	 * Must be set before the first answer arrives; every response calls it without a check.
	 */
	private AppPurchasingObserverListener listener;

	/**
	 * @param activity the activity that registers the observer
	 */
	public AppPurchasingObserver(Activity activity, PurchaseDataStorage storage) {
		this.storage = storage;
	}

	public void setListener(AppPurchasingObserverListener listener) {
		this.listener = listener;
	}

	/**
	 * A user id also asks for the purchase updates, which tell of revoked SKUs.
	 */
	@Override
	public void onGetUserIdResponse(String requestId, String userId) {
		// A null user id is how the Appstore reports a failed request.
		if (userId == null) {
			listener.onGetUserIdResponseFailed(requestId);
			return;
		}
		// Compared before storing. With no user stored yet, any user counts as changed.
		boolean userChanged = !userId.equals(storage.getUserId());
		storage.setUserId(userId);
		listener.onGetUserIdResponseSuccessful(userId, userChanged);
		// Asked only after the listener knows the user, so revoked SKUs are reported for that
		// user.
		PurchasingManager.initiatePurchaseUpdatesRequest();
	}

	@Override
	public void onItemDataResponse(String requestId, Map<String, Item> itemData,
			Set<String> unavailableSkus) {
		// A null map means failure. Otherwise unavailableSkus must be non-null.
		if (itemData == null) {
			listener.onItemDataResponseFailed(requestId);
			return;
		}
		// Unavailable SKUs are reported first; the item map follows even when some SKUs are
		// missing.
		if (!unavailableSkus.isEmpty()) {
			listener.onItemDataResponseSuccessfulWithUnavailableSkus(unavailableSkus);
		}
		listener.onItemDataResponseSuccessful(itemData);
	}

	/**
	 * A purchase is recorded as received before the listener fulfils it, and as fulfilled after;
	 * a request that ends without a purchase is dropped.
	 */
	@Override
	public void onPurchaseResponse(String requestId, String userId, String sku, String purchaseToken,
			PurchaseStatus status) {
		switch (status) {
		case SUCCESSFUL:
			// Stored before the listener runs. If it throws or the process dies, the request stays
			// RECEIVED with an unfulfilled token, and a later user change can grant it again.
			storage.setRequestStateReceived(requestId, sku, purchaseToken);
			// A new purchase lifts any earlier revocation of the SKU.
			storage.setSKURevoked(sku, false);
			listener.onPurchaseResponseSuccess(userId, sku, purchaseToken);
			// Fulfilment is marked by token first, then by request, and only after the listener
			// has returned.
			storage.setPurchaseTokenFulfilled(purchaseToken);
			storage.setRequestStateFulfilled(requestId);
			break;
		case ALREADY_ENTITLED:
			// Nothing new was bought, so the request is dropped; the listener still grants the
			// SKU.
			storage.removePurchaseData(requestId);
			listener.onPurchaseResponseAlreadyEntitled(userId, sku);
			break;
		case INVALID_SKU:
			storage.removePurchaseData(requestId);
			listener.onPurchaseResponseInvalidSKU(userId, sku);
			break;
		default:
			// Covers FAILED and any status added later.
			storage.removePurchaseData(requestId);
			listener.onPurchaseResponseFailed(requestId, sku);
		}
	}

	@Override
	public void onPurchaseUpdatesResponse(String requestId, String userId,
			Map<String, String> purchaseTokens, Set<String> revokedSkus) {
		// Revoked SKUs must be non-null whenever the user id is.
		if (userId == null) {
			listener.onPurchaseUpdatesResponseFailed(requestId);
			return;
		}
		// Revocations are stored and reported before the listener hears of any current purchase.
		// The map is keyed by SKU, with the token as value.
		for (String sku : revokedSkus) {
			storage.setSKURevoked(sku, true);
			listener.onPurchaseUpdatesResponseSuccessRevokedSku(userId, sku);
		}
		for (Map.Entry<String, String> purchase : purchaseTokens.entrySet()) {
			listener.onPurchaseUpdatesResponseSuccess(userId, purchase.getKey(), purchase.getValue());
		}
	}

	/**
	 * A purchase request: SENT until the Appstore answers, then RECEIVED with its SKU and token,
	 * then FULFILLED once the app has granted it.
	 */
	public static class PurchaseData {
		private final String requestId;
		private final String requestState;
		private final String sku;
		private final String purchaseToken;
		private final boolean purchaseTokenFulfilled;

		PurchaseData(String requestId, String requestState, String sku, String purchaseToken,
				boolean purchaseTokenFulfilled) {
			this.requestId = requestId;
			this.requestState = requestState;
			this.sku = sku;
			this.purchaseToken = purchaseToken;
			this.purchaseTokenFulfilled = purchaseTokenFulfilled;
		}

		public String getRequestState() {
			return requestState;
		}

		public String getSKU() {
			return sku;
		}

		public String getPurchaseToken() {
			return purchaseToken;
		}

		public boolean isPurchaseTokenFulfilled() {
			return purchaseTokenFulfilled;
		}

		@Override
		public String toString() {
			return "PurchaseData requestId (" + requestId + ") requestState (" + requestState
					+ ") sku (" + sku + ") purchaseToken (" + purchaseToken + ") fulfilled ("
					+ purchaseTokenFulfilled + ")";
		}
	}

	/**
	 * Keeps the purchase requests, the fulfilled tokens, the revoked SKUs and the last user in
	 * SharedPreferences, so that they outlive the screen.
	 */
	public static class PurchaseDataStorage {
		/**
		 * Per-request keys are prefix plus request id. FULFILLED is keyed by token and REVOKED by
		 * SKU, so both outlive removePurchaseData.
		 */
		private static final String STATE = "state_";
		private static final String SKU = "sku_";
		private static final String TOKEN = "token_";
		private static final String FULFILLED = "fulfilled_";
		private static final String REVOKED = "revoked_";
		private final SharedPreferences preferences;

		public PurchaseDataStorage(Context context) {
			// commit writes synchronously, so each state is on disk before the next step runs.
			preferences = context.getSharedPreferences("amazon_purchases", Context.MODE_PRIVATE);
		}

		public PurchaseData newPurchaseData(String requestId) {
			// Reusing a request id resets only its state to SENT; any stored SKU and token stay.
			preferences.edit().putString(STATE + requestId, "SENT").commit();
			return getPurchaseData(requestId);
		}

		/**
		 * @return null where no request of that id is stored
		 */
		public PurchaseData getPurchaseData(String requestId) {
			String state = preferences.getString(STATE + requestId, null);
			if (state == null) {
				return null;
			}
			// A SENT request has no token yet, so token is null here.
			String token = preferences.getString(TOKEN + requestId, null);
			return new PurchaseData(requestId, state, preferences.getString(SKU + requestId, null),
					token, preferences.getBoolean(FULFILLED + token, false));
		}

		public Set<String> getAllRequestIds() {
			Set<String> requestIds = new HashSet<String>();
			for (String key : preferences.getAll().keySet()) {
				// Only state keys mark a request; a removed request drops out because its state
				// key is gone.
				if (key.startsWith(STATE)) {
					requestIds.add(key.substring(STATE.length()));
				}
			}
			return requestIds;
		}

		public boolean isRequestStateSent(String requestId) {
			return "SENT".equals(preferences.getString(STATE + requestId, null));
		}

		public void setRequestStateReceived(String requestId, String sku, String purchaseToken) {
			preferences.edit().putString(STATE + requestId, "RECEIVED").putString(SKU + requestId, sku)
					.putString(TOKEN + requestId, purchaseToken).commit();
		}

		public void setRequestStateFulfilled(String requestId) {
			preferences.edit().putString(STATE + requestId, "FULFILLED").commit();
		}

		public void setPurchaseTokenFulfilled(String purchaseToken) {
			preferences.edit().putBoolean(FULFILLED + purchaseToken, true).commit();
		}

		public void removePurchaseData(String requestId) {
			// Fulfilled tokens and revoked marks stay behind.
			preferences.edit().remove(STATE + requestId).remove(SKU + requestId)
					.remove(TOKEN + requestId).commit();
		}

		public void setSKURevoked(String sku, boolean revoked) {
			preferences.edit().putBoolean(REVOKED + sku, revoked).commit();
		}

		/**
		 * A SKU whose purchase was revoked is no longer granted.
		 */
		public boolean shouldFulfillSKU(String sku) {
			// A SKU never marked either way counts as grantable.
			return !preferences.getBoolean(REVOKED + sku, false);
		}

		public String getUserId() {
			return preferences.getString("user_id", null);
		}

		public void setUserId(String userId) {
			preferences.edit().putString("user_id", userId).commit();
		}
	}
}

/*
 * Callbacks made by AppPurchasingObserver for the user id, item data, purchase and purchase
 * updates answers; a null user id or null item data goes to the matching Failed method.
 */
package com.amazon.billing;

import com.amazon.inapp.purchasing.Item;

import java.util.Map;
import java.util.Set;

/**
 * Told by AppPurchasingObserver of each answer of the Amazon Appstore.
 */
public interface AppPurchasingObserverListener {

	void onGetUserIdResponseSuccessful(String userId, boolean userChanged);

	void onGetUserIdResponseFailed(String requestId);

	void onItemDataResponseSuccessfulWithUnavailableSkus(Set<String> unavailableSkus);

	void onItemDataResponseSuccessful(Map<String, Item> itemData);

	void onItemDataResponseFailed(String requestId);

	/**
	 * Runs after the request is stored as RECEIVED with its SKU and token, and before the token
	 * and request are marked fulfilled.
	 */
	void onPurchaseResponseSuccess(String userId, String sku, String purchaseToken);

	void onPurchaseResponseAlreadyEntitled(String userId, String sku);

	void onPurchaseResponseInvalidSKU(String userId, String sku);

	void onPurchaseResponseFailed(String requestId, String sku);

	void onPurchaseUpdatesResponseSuccess(String userId, String sku, String purchaseToken);

	void onPurchaseUpdatesResponseSuccess(String userId, String sku, String purchaseToken,
			boolean shouldFulfill);

	/**
	 * Within one updates answer, every revoked SKU, already stored as revoked, is reported before
	 * any owned token.
	 */
	void onPurchaseUpdatesResponseSuccessRevokedSku(String userId, String revokedSku);

	void onPurchaseUpdatesResponseFailed(String requestId);
}

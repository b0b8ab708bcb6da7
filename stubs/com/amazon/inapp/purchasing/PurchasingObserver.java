/*
 * Stand-in for the Amazon Appstore in-app purchasing SDK (the Appstore cannot be reached here): told
 * the answers to the requests made through PurchasingManager, on the main thread.
 */
package com.amazon.inapp.purchasing;

import java.util.Map;
import java.util.Set;

public interface PurchasingObserver {

	enum PurchaseStatus {
		SUCCESSFUL, ALREADY_ENTITLED, INVALID_SKU, FAILED
	}

	/** userId is null when the request failed. */
	void onGetUserIdResponse(String requestId, String userId);

	/** itemData is null when the request failed. */
	void onItemDataResponse(String requestId, Map<String, Item> itemData, Set<String> unavailableSkus);

	/** purchaseToken is null unless the status is SUCCESSFUL. */
	void onPurchaseResponse(String requestId, String userId, String sku, String purchaseToken,
			PurchaseStatus status);

	/** userId is null when the request failed; purchaseTokens holds the token of each SKU owned. */
	void onPurchaseUpdatesResponse(String requestId, String userId, Map<String, String> purchaseTokens,
			Set<String> revokedSkus);
}

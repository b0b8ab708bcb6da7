/*
 * Stand-in for the Amazon Appstore in-app purchasing SDK (the Appstore cannot be reached here): each
 * request is answered to the registered observer on the main thread. It answers unpaid: nothing
 * is on sale or owned, so a purchase is answered invalid SKU (or failed with nobody signed in),
 * unless a test changes the public state below.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import com.amazon.inapp.purchasing.PurchasingObserver.PurchaseStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PurchasingManager {
	/** The signed-in user; null: nobody is signed in and every request fails. */
	public static String userId = "user1";
	/** The items on sale by SKU. */
	public static final Map<String, Item> itemsOnSale = new HashMap<String, Item>();
	/** The purchase token of each SKU owned. */
	public static final Map<String, String> purchaseTokens = new HashMap<String, String>();
	/** The SKUs whose purchase was taken back. */
	public static final Set<String> revokedSkus = new HashSet<String>();
	private static PurchasingObserver observer;

	public static void registerObserver(PurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	public static String initiateGetUserIdRequest() {
		final String requestId = UUID.randomUUID().toString();
		final String user = userId;
		answer(() -> observer.onGetUserIdResponse(requestId, user));
		return requestId;
	}

	public static String initiateItemDataRequest(Set<String> skus) {
		final String requestId = UUID.randomUUID().toString();
		final Map<String, Item> items = new HashMap<String, Item>();
		final Set<String> unavailableSkus = new HashSet<String>();
		for (String sku : skus) {
			if (itemsOnSale.containsKey(sku)) {
				items.put(sku, itemsOnSale.get(sku));
			} else {
				unavailableSkus.add(sku);
			}
		}
		final Map<String, Item> itemData = userId == null ? null : items;
		answer(() -> observer.onItemDataResponse(requestId, itemData, unavailableSkus));
		return requestId;
	}

	public static String initiatePurchaseRequest(final String sku) {
		final String requestId = UUID.randomUUID().toString();
		final String user = userId;
		PurchaseStatus status;
		if (user == null) {
			status = PurchaseStatus.FAILED;
		} else if (purchaseTokens.containsKey(sku)) {
			status = PurchaseStatus.ALREADY_ENTITLED;
		} else if (itemsOnSale.containsKey(sku)) {
			status = PurchaseStatus.SUCCESSFUL;
			purchaseTokens.put(sku, UUID.randomUUID().toString());
			revokedSkus.remove(sku);
		} else {
			status = PurchaseStatus.INVALID_SKU;
		}
		final PurchaseStatus answer = status;
		final String token = status == PurchaseStatus.SUCCESSFUL ? purchaseTokens.get(sku) : null;
		answer(() -> observer.onPurchaseResponse(requestId, user, sku, token, answer));
		return requestId;
	}

	public static String initiatePurchaseUpdatesRequest() {
		final String requestId = UUID.randomUUID().toString();
		final String user = userId;
		final Map<String, String> tokens = new HashMap<String, String>(purchaseTokens);
		final Set<String> revoked = new HashSet<String>(revokedSkus);
		answer(() -> observer.onPurchaseUpdatesResponse(requestId, user, tokens, revoked));
		return requestId;
	}

	private static void answer(Runnable response) {
		new Handler(Looper.getMainLooper()).post(response);
	}
}

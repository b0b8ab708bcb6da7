/*
 * Robolectric tests of the Amazon upgrade screen, driven by PurchasingManager's static user, items
 * on sale, owned tokens and revoked SKUs. Each test opens the screen, runs the main looper so the
 * answers reach AppPurchasingObserver, then checks the stored app_variant, whether the screen
 * finishes, its log lines and what PurchaseDataStorage holds.
 */
package com.altetor.ukepal.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;
import com.amazon.billing.AppPurchasingObserver.PurchaseData;
import com.amazon.billing.AppPurchasingObserver.PurchaseDataStorage;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AmazonBillingTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Reads the same amazon_purchases preferences as the screen's storage, so tests can seed
	 * requests and inspect what the screen stored.
	 */
	private final PurchaseDataStorage storage = new PurchaseDataStorage(context);

	@Before
	public void setUp() {
		LicenseChecker.setStoreType(2);
		PurchasingManager.userId = "user1";
		// These fields are static, so each test sets them afresh; an item or revocation added in
		// one test would otherwise reach the next.
		PurchasingManager.itemsOnSale.clear();
		PurchasingManager.purchaseTokens.clear();
		PurchasingManager.revokedSkus.clear();
	}

	/** Opens the screen and lets the Appstore's answers arrive. */
	private UpgradeScreenAmazon open() {
		UpgradeScreenAmazon screen = Robolectric.buildActivity(UpgradeScreenAmazon.class).setup().get();
		// Runs everything queued on the main looper, so the answers are handled before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private void upgrade(UpgradeScreenAmazon screen) {
		screen.findViewById(R.id.btn_dialog_upgrade).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String variant() {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("app_variant", "free");
	}

	/** Whether the screen logged a message that starts so. */
	private static boolean logged(String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UpgradeScreenAmazon")) {
			if (item.msg.startsWith(start)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void openingAsksForUserAndItems() {
		open();
		// userChanged is true because no user was stored yet: !"user1".equals(null).
		assertTrue(logged("onGetUserIdResponseSuccessful: update display if userId (user1) user changed from previous stored user (true)"));
		assertTrue(logged("onItemDataResponseSuccessfulWithUnavailableSkus: for (1) unavailableSkus"));
		assertEquals("user1", storage.getUserId());
	}

	@Test
	public void upgradeStoresProOnlyWhenSoldOrAlreadyOwned() {
		UpgradeScreenAmazon screen = open();
		upgrade(screen);
		assertTrue(logged("onPurchaseResponseInvalidSKU: for userId (user1) sku (pro_version)"));
		assertEquals("free", variant());
		assertFalse(screen.isFinishing());
		// An INVALID_SKU answer removes the request's data, as does the failed answer below.
		assertTrue(storage.getAllRequestIds().isEmpty());

		PurchasingManager.userId = null;
		upgrade(screen);
		assertTrue(logged("onPurchaseResponseFailed"));
		assertEquals("free", variant());
		PurchasingManager.userId = "user1";

		// With the item on sale the purchase succeeds: stored RECEIVED, granted, then token and
		// request marked fulfilled.
		PurchasingManager.itemsOnSale.put("pro_version", new Item("pro_version", "$1.99", "UkePal PRO"));
		upgrade(screen);
		assertEquals("pro", variant());
		assertTrue(screen.isFinishing());
		String requestId = storage.getAllRequestIds().iterator().next();
		assertEquals("FULFILLED", storage.getPurchaseData(requestId).getRequestState());

		// Resets only the variant; the purchase stays owned, so the next upgrade answers
		// ALREADY_ENTITLED and stores pro again.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_variant", "free").commit();
		screen = open();
		upgrade(screen);
		assertTrue(logged("onPurchaseResponseAlreadyEntitled"));
		assertEquals("pro", variant());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void revokedProStoresFree() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_variant", "pro").commit();
		// The revocation arrives with the updates asked for after the user id, turning the stored
		// pro into free.
		PurchasingManager.revokedSkus.add("pro_version");
		open();
		assertEquals("free", variant());
		assertFalse(storage.shouldFulfillSKU("pro_version"));
	}

	@Test
	public void userChangeFulfilsAnsweredButUnfulfilledPurchase() {
		// user0 differs from user1, so opening counts as a user change; the RECEIVED request is
		// then fulfilled, while the SENT one, holding no token, stays SENT.
		storage.setUserId("user0");
		storage.newPurchaseData("sent");
		storage.newPurchaseData("answered");
		storage.setRequestStateReceived("answered", "pro_version", "token1");
		UpgradeScreenAmazon screen = open();
		assertEquals("pro", variant());
		assertTrue(screen.isFinishing());
		PurchaseData answered = storage.getPurchaseData("answered");
		assertTrue(answered.isPurchaseTokenFulfilled());
		assertEquals("FULFILLED", answered.getRequestState());
		assertEquals("SENT", storage.getPurchaseData("sent").getRequestState());
	}

	@Test
	public void otherStoreTypesAskNothingOnResume() {
		// Overrides setUp's type 2; the user id stays null because preferences start empty in each
		// test.
		LicenseChecker.setStoreType(1);
		open();
		assertNull(storage.getUserId());
		assertFalse(logged("onGetUserIdResponse"));
	}
}

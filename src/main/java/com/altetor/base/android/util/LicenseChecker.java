package com.altetor.base.android.util;

/**
 * Holds the store that this build is sold through: 1 Google Play, 2 Amazon Appstore, 3 BlackBerry
 * World. The application sets it at start from the build's store_type resource.
 */
public class LicenseChecker {
	/**
	 * Stays 0, which matches no store, until the application sets it.
	 */
	private static int storeType;

	public static void setStoreType(int type) {
		storeType = type;
	}

	public static int getStoreType() {
		return storeType;
	}
}

/*
 * Stand-in for Google Play in-app billing (the billing service cannot be reached here): the
 * answer to a billing request.
 */
package com.altetor.ukepal.free.billing.util;

public class BillingResult {
	static final int OK = 0;
	static final int ERROR = 6;
	private final int response;
	private final String message;

	BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response " + response + ")";
	}
}

// Part of the billing stand-in (the in-app billing helper is not in the tree and no store is
// reachable here): the outcome of a billing call, a response code and a message.
package com.ralmedor.elchemy.paywall.token;

public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	/** Response 0 is success. */
	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}

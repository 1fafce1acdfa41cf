// Part of the billing stand-in (the in-app billing helper is not in the tree and no store is
// reachable here): one purchase; only a test's IabHelper.addPurchase puts one in the inventory.
package com.ralmedor.elchemy.paywall.token;

public class Purchase {
	private final String sku;
	private final String payload;
	private final long purchaseTime;

	public Purchase(String sku, String payload, long purchaseTime) {
		this.sku = sku;
		this.payload = payload;
		this.purchaseTime = purchaseTime;
	}

	public String getSku() {
		return sku;
	}

	public String getPayload() {
		return payload;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}
}

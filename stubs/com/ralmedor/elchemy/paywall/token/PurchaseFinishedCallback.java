// Part of the billing stand-in (the in-app billing helper is not in the tree and no store is
// reachable here): told how IabHelper.launchPurchaseFlow ended.
package com.ralmedor.elchemy.paywall.token;

public interface PurchaseFinishedCallback {
	void onPurchaseFinished(IabResult result, Purchase purchase);
}

// Part of the billing stand-in (the in-app billing helper is not in the tree and no store is
// reachable here): told when IabHelper.startSetup is done.
package com.ralmedor.elchemy.paywall.token;

public interface SetupFinishedCallback {
	void onSetupFinished(IabResult result);
}

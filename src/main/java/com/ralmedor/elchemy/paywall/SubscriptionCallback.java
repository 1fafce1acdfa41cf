/*
 * Lets screens follow billing work: the start and end of each setup or purchase, and the
 * completion of setup.
 */
package com.ralmedor.elchemy.paywall;

public interface SubscriptionCallback {
	void onBillingStarted();
	void onBillingFinished(); 
	void onSetupFinished();
}

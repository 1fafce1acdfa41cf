/*
 * Billing callbacks for the trait screen: the loader view shows while billing runs and is hidden,
 * with the no-subscription view, when billing ends.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.paywall.SubscriptionCallback;

class TraitPaywallListener implements SubscriptionCallback {
	final TraitResearchFragment fragment;
	final Activity activity;
	
TraitPaywallListener(TraitResearchFragment fragment, Activity activity) {
	this.fragment = fragment;
	this.activity = activity;
}
@Override
public void onBillingStarted() {
	fragment.loaderView.setVisibility(View.VISIBLE);
}
@Override
public void onBillingFinished() {
	fragment.loaderView.setVisibility(View.GONE);
	fragment.noSubscriptionView.setVisibility(View.GONE);
}
@Override
public void onSetupFinished() {
	// Holding some other active subscription but not the research one shows the this_is_free
	// toast; holding the research one shows thanks. Either way, and with neither, the loader and
	// no-subscription views are then hidden.
	if(fragment.paywall != null && !fragment.paywall.isSubscribed("com.ralmedor.elchemy.research_notifications") && fragment.paywall.hasActiveSubscription()) {
		Toast.makeText(activity, R.string.this_is_free, Toast.LENGTH_LONG).show();
	}
	else if(fragment.getActivity() != null && fragment.paywall != null && fragment.paywall.isSubscribed("com.ralmedor.elchemy.research_notifications")) {
		Toast.makeText(fragment.getActivity(), R.string.subscription_thanks, Toast.LENGTH_LONG).show();
	}
	onBillingFinished();
}
}

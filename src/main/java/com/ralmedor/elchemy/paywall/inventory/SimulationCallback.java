package com.ralmedor.elchemy.paywall.inventory;

import android.view.View;
import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.paywall.SubscriptionCallback;

/**
 * Mirrors billing progress onto the fragment's loader and subscription views.
 */
class SimulationCallback implements SubscriptionCallback {
	final SimulationFragment fragment;
	
	SimulationCallback(SimulationFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onBillingStarted() {
        fragment.loaderView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBillingFinished() {
		// Hiding the no-subscription view lets the user try again after billing ends.
		fragment.loaderView.setVisibility(View.GONE);
        fragment.noSubscriptionView.setVisibility(View.GONE);
	}

	@Override
	public void onSetupFinished() {
		// isSubscribed may query the inventory synchronously when the status is not yet known.
		// A callback of a screen left earlier has no activity to show a toast in.
		if(fragment.getActivity() != null && fragment.subscriptionManager != null && !fragment.subscriptionManager.isSubscribed( fragment.getSimulationKey() ) &&  fragment.subscriptionManager.hasActiveSubscription()){
            Toast.makeText(fragment.getActivity(), R.string.this_is_free, Toast.LENGTH_LONG).show();
        } else if (fragment.getActivity() != null && fragment.subscriptionManager != null && fragment.subscriptionManager.isSubscribed( fragment.getSimulationKey() )) {
            Toast.makeText(fragment.getActivity(), R.string.subscription_thanks, Toast.LENGTH_LONG).show();
        }
		
		onBillingFinished();
	}
}

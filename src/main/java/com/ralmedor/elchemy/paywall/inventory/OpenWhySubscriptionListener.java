/*
 * Opens the subscription explanation activity when its view is clicked. The activity is started
 * through the fragment rather than through its hosting activity.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.content.Intent;
import android.view.View;

import com.ralmedor.elchemy.paywall.WhySubscriptionActivity;

class OpenWhySubscriptionListener implements View.OnClickListener {
	final SimulationFragment fragment;
	
	OpenWhySubscriptionListener(SimulationFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), WhySubscriptionActivity.class);
		fragment.startActivity(intent);
	}
}

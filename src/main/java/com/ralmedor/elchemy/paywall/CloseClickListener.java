/*
 * Closes the subscription explanation screen when its view is clicked, by finishing the activity
 * given at construction.
 */
package com.ralmedor.elchemy.paywall;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WhySubscriptionActivity activity;
	
	CloseClickListener(WhySubscriptionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

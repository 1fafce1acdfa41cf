/*
 * Opens WhySubscriptionActivity on click, building the intent with the fragment's activity as
 * context and starting it through the fragment.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.content.Intent;
import android.view.View;

import com.ralmedor.elchemy.paywall.WhySubscriptionActivity;

class WhySubscriptionClickListener implements View.OnClickListener {
	final TraitResearchFragment fragment;

WhySubscriptionClickListener(TraitResearchFragment fragment) {
	this.fragment = fragment;
}

@Override
public void onClick(View v) {
	Intent intent = new Intent(fragment.getActivity(), WhySubscriptionActivity.class);
	fragment.startActivity(intent);
}
}

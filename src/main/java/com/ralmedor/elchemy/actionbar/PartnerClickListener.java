/*
 * Starts the DrawerSplash activity from the adapter's context when the partner row built by
 * ActionAdapter is clicked.
 */
package com.ralmedor.elchemy.actionbar;

import android.content.Intent;
import android.view.View;

import com.ralmedor.elchemy.DrawerSplash;

class PartnerClickListener implements View.OnClickListener {
	
	final ActionAdapter adapter;
	
	PartnerClickListener(ActionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Start partner splash screen.
		adapter.context.startActivity(new Intent(adapter.context, DrawerSplash.class));
	}
}

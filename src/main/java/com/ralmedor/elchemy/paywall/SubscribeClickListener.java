/*
 * Starts the manager's purchase flow for the SKU fixed at construction whenever its view is
 * clicked; SimulationFragment passes its simulation key as that SKU.
 */
package com.ralmedor.elchemy.paywall;

import android.view.View;

public class SubscribeClickListener implements View.OnClickListener {
	private String sku;
	private SubscriptionManager manager;
	
	public SubscribeClickListener(SubscriptionManager manager,  String skuToBuy){
		this.sku = skuToBuy;
		this.manager = manager;
	}
	
	@Override
	public void onClick(View v) {
		manager.purchase(sku);
	}

}

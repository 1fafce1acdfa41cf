/*
 * Reacts to the end of billing setup. On success it sets setupComplete and at once loads the owned
 * purchases into the manager's status map. On failure it clears the flag and shows the error
 * dialog unless the response is 3. Either way each registered callback gets onSetupFinished, and
 * then all of them get onBillingFinished through notifyEnd.
 */
package com.ralmedor.elchemy.paywall;

import android.util.Log;

import com.ralmedor.elchemy.paywall.token.IabResult;
import com.ralmedor.elchemy.paywall.token.Inventory;
import com.ralmedor.elchemy.paywall.token.PaywallException;
import com.ralmedor.elchemy.paywall.token.SetupFinishedCallback;

/**
 * Updates the display when the setup finishes
 *
 */
class SetupFinishedListener implements SetupFinishedCallback {
	final SubscriptionManager manager;
	
	SetupFinishedListener(SubscriptionManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onSetupFinished( IabResult result ){
		Log.d("Elchemy", "onIabSetupFinished(" + result.getMessage() + ")" );
		if ( result.isSuccess() ){
			manager.setupComplete = true;
			
			// The helper can already be disposed when setup reports back, so the inventory query
			// is skipped then.
			if( manager.iabHelper != null ){
				try {								
					// Runs synchronously on the callback's thread; a thrown error is only logged,
					// and unknown SKUs are then resolved lazily by isSubscribed.
					Inventory inventory = manager.iabHelper.queryInventory( true, null );
					manager.processInventory( inventory );
				} catch (PaywallException e) {
					Log.e("Elchemy", "Could not query inventory on start", e);
				}
			}
		}else{
			manager.setupComplete = false;
			// response 3 means billing is unavailable
			if( result.getResponse() != 3 ){
				manager.showError( result.getMessage() );
			}else{ 
				Log.d("Elchemy", "Billing unavailable.");
			}
		}
		
		for(SubscriptionCallback listener: manager.listeners){
			listener.onSetupFinished();
		}
		
		manager.notifyEnd();
	}
}

/*
 * Handles the end of a purchase flow for one SKU. A failed result shows an error dialog. A
 * purchase whose token the manager's verifier accepts, and whose SKU matches, marks that SKU
 * subscribed and shows a thank-you toast. A rejected token shows a verification error instead.
 * Every call ends with notifyEnd, so registered callbacks always hear that billing finished.
 */
package com.ralmedor.elchemy.paywall;

import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.paywall.token.IabResult;
import com.ralmedor.elchemy.paywall.token.Purchase;
import com.ralmedor.elchemy.paywall.token.PurchaseFinishedCallback;

class PurchaseFinishedListener implements PurchaseFinishedCallback {
	final SubscriptionManager manager;
	final String sku;
	
	PurchaseFinishedListener(SubscriptionManager manager, String sku){
		this.manager = manager;
		this.sku = sku;
	}
	
	@Override
	public void onPurchaseFinished( IabResult result, Purchase info ){
		// The helper is null after the manager's dispose, for example once the screen paused
		// during the flow; the result is then ignored, but notifyEnd below still runs.
		if ( manager.iabHelper != null ){
			if ( result.isFailure() ){
				manager.showError( result.getMessage() );
			}else if ( manager.securityVerifier.resolveToken( info ) ){
				// add to subscribed items
				if( info.getSku().equals(this.sku) ){
					manager.markSubscribed(sku);
					if(manager.activity != null){
						Toast.makeText(manager.activity, R.string.subscription_thanks, Toast.LENGTH_LONG).show();
					}
				}
			}else{					
				manager.showError( manager.activity.getString(R.string.purchase_verify_failed) );
			}
		}
		// Reached on every path, including a disposed helper, so callbacks that got
		// onBillingStarted from purchase are always balanced.
		manager.notifyEnd();

	}
}

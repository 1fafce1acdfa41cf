/*
 * Keeps one shared subscription state: a map from SKU to subscribed flag, filled from queried
 * inventory or from finished purchases. It also holds a billing helper that is created anew on
 * each registration and released by dispose. Screens obtain it through getInstance, which
 * registers their callback and starts setup; SetupFinishedListener then marks setup complete and
 * loads the inventory. purchase and the lazy lookup in isSubscribed depend on that flag. Nothing
 * here removes a listener, so every registered callback keeps hearing onBillingStarted and
 * onBillingFinished.
 */
package com.ralmedor.elchemy.paywall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.paywall.token.AccountTokenProvider;
import com.ralmedor.elchemy.paywall.token.IabHelper;
import com.ralmedor.elchemy.paywall.token.Inventory;
import com.ralmedor.elchemy.paywall.token.PaywallException;
import com.ralmedor.elchemy.paywall.token.Purchase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Processes subscriptions.
 */
public class SubscriptionManager  {
	/**
	 * One instance for the whole process; it keeps a reference to the activity most recently
	 * passed to getInstance.
	 */
	private static SubscriptionManager instance; 
	
	/**
	 * True only between a successful setup and the next dispose or failed setup; purchase and
	 * isSubscribed check it before touching the helper.
	 */
	boolean setupComplete = false;
	Activity activity;
	Set<SubscriptionCallback> listeners;
	/**
	 * A missing key means the status is unknown and isSubscribed will try to resolve it; a stored
	 * false is a final answer and stops later queries for that SKU.
	 */
	private Map<String,Boolean> subscriptionStatus;

	/**
	 * Reloaded from the usage cache on each register; only a stored count of exactly 1 sets it.
	 */
	private boolean subscriptionsDisabled;
	AccountTokenProvider securityVerifier;
	IabHelper iabHelper;
	
	private SubscriptionManager(Activity activity){
		this.activity = activity;
		this.listeners = new HashSet<SubscriptionCallback>();
		this.subscriptionStatus = new HashMap<String,Boolean>();
		securityVerifier = new AccountTokenProvider(activity);
	}
	
	/**
	 * Later calls point the manager at the calling activity and still register the callback, which
	 * restarts billing setup every time.
	 */
	public static SubscriptionManager getInstance(Activity activity, SubscriptionCallback callback){
		if(instance == null){
			instance = new SubscriptionManager(activity);
		}
		// Reassigned on every call, so dialogs, toasts and the new helper use the current screen
		// rather than the one that created the instance.
		instance.activity = activity;
		instance.register(callback);
		return instance;
	}
	
	/**
	 * Each purchase whose token verifies marks its SKU subscribed, and each other purchase marks
	 * it unsubscribed. SKUs absent from the inventory keep their previous status, and a null
	 * inventory changes nothing.
	 */
	void processInventory(Inventory inventory){
		if(inventory != null){
			for(Purchase purchase: inventory.getAllPurchases()){
				if( securityVerifier.resolveToken(purchase) ){
					markSubscribed(purchase.getSku());
				}else{
					markUnsubscribed(purchase.getSku());
				}
			}
		}
	}
	
	private void register(SubscriptionCallback callback){
		// Disposing first drops any previous helper, so only one setup is in progress; the status
		// map is kept, so known SKUs still answer during the new setup.
		dispose();
		listeners.add(callback);
		// Called after the add, so the new callback also sees setup start.
		notifyStart();
		
		subscriptionsDisabled = AlchemyDataCache.getInstance().getUsageCount(activity, PrefKey.SUBSCRIPTIONS_DISABLED, 0l) == 1l;
		
		iabHelper = new IabHelper( activity, securityVerifier.toString() );
		Log.d( "Elchemy", "Starting IAB Refresh Setup. mActivity=" + activity );
        // Completion arrives in SetupFinishedListener, which sets setupComplete and ends with
        // notifyEnd.
        iabHelper.startSetup( new SetupFinishedListener(this) );
	}
	
	private void notifyStart(){
        for(SubscriptionCallback listener: listeners){
        	listener.onBillingStarted();
        }
    }
    
    
    final void notifyEnd(){
    	for(SubscriptionCallback listener: listeners){
        	listener.onBillingFinished();
        }
    }
    
    
    
    /**
     * Needs a live activity, since the dialog is built on the current one; the message is also
     * logged as an error.
     */
    final void showError(String error){
    	Log.e("Elchemy", error);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.purchase_error_dlg_title);
		builder.setMessage(error);
		builder.setPositiveButton(R.string.action_close, null);
		AlertDialog dlg = builder.create();
		dlg.show();
	}
	
	public void purchase(String sku){
		// Needs a completed setup, an undisposed helper and subscription support. Otherwise the
		// error dialog is shown, and notifyEnd still runs so the callbacks stay balanced.
		if ( setupComplete && iabHelper != null && iabHelper.subscriptionsSupported() ){
			notifyStart();			
			// A new generator seeded with the current time supplies the int argument; a new
			// PurchaseFinishedListener is created for each call and holds this SKU.
			Random rand = new Random( System.currentTimeMillis() );
			iabHelper.launchPurchaseFlow(activity, sku, "subs", rand.nextInt(), new PurchaseFinishedListener(this, sku), securityVerifier.buildToken() );
		}else{
			showError( activity.getString(R.string.purchase_not_supported) );
			notifyEnd();
		}
	}
	
	/**
	 * Counts the stored true values. For example, statuses {a: true, b: false, c: true} give 2 and
	 * return true, while a single true value returns false.
	 */
	public boolean hasActiveSubscription(){
		int activeSubs = 0;
		for(Boolean active: subscriptionStatus.values()){
			if(active){
				activeSubs++;
			}
		}
		
		// two or more active subscriptions unlock every simulation
		return activeSubs >= 2;
	}
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		// Returns false when the helper has been disposed, so the fragment falls back to its
		// default result handling.
		boolean handled = iabHelper != null && iabHelper.handleActivityResult(requestCode, resultCode, data);
		return handled;
	}
	
	/**
	 * Does nothing when no helper exists. Otherwise it clears setupComplete, so purchase and the
	 * lazy query refuse to run until a new setup succeeds.
	 */
	public void dispose(){
		if(iabHelper != null){
			setupComplete = false;
			iabHelper.dispose();
			iabHelper=null;
		}
	}
	
	public boolean isSubscribed(String sku){
		// Resolves an unknown SKU once. If setup is complete it queries the inventory
		// synchronously and reads the map again. A SKU that is still absent is stored as false, so
		// later calls return at once. Example: asking about an unknown SKU before setup completes
		// records false, and only processInventory or markSubscribed changes it later.
		Boolean subscribed = subscriptionStatus.get(sku);
		
		if(subscribed == null){
			if(setupComplete && iabHelper != null){
				try {
					Inventory inventory = iabHelper.queryInventory(true, null);
					if( inventory != null ){
						processInventory( inventory );
					}else{
						// A null inventory shows a dialog, while a thrown query error is only
						// logged.
						showError( activity.getString(R.string.inventory_unavailable) );
					}
				} catch (PaywallException e) {
					Log.d("Elchemy", "Cant update hasSubscription", e);
				}
			}
			
			subscribed = subscriptionStatus.get(sku);
			if(subscribed == null){
				markUnsubscribed(sku);
				subscribed = false;
			}
		}
		
		return subscribed;
	}
	
	public void markSubscribed(String sku){
		subscriptionStatus.put(sku, true);
	}

	public boolean isSubscriptionsDisabled() {
		return subscriptionsDisabled;
	}
	
	public void markUnsubscribed(String sku){
		subscriptionStatus.put(sku, false);
	}

	/**
	 * True when this SKU is subscribed or, failing that, when hasActiveSubscription holds.
	 * isSubscribed runs first and may store false for the key.
	 */
	public boolean hasSubscription(String simulationKey) {
		Boolean subscribed = isSubscribed( simulationKey );
		if(!subscribed && hasActiveSubscription()){
			subscribed = true;
		}
		
		return subscribed;
	}
	
	
}

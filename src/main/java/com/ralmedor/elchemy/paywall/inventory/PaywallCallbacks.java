package com.ralmedor.elchemy.paywall.inventory;

import android.view.View;
import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.paywall.SubscriptionCallback;

/**
 * Connects billing events to the inventory fragment's views.
 */
class PaywallCallbacks implements SubscriptionCallback {
   final InventoryFragment inventory;

   PaywallCallbacks(InventoryFragment inventory) {
      this.inventory = inventory;
   }

   /**
    * Shows the loader while billing runs. The view comes from initViews, so it must exist before
    * billing starts.
    */
   @Override
   public void onBillingStarted() {
      // Show the loader.
      inventory.senderLoaderView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onBillingFinished() {
      // Hide the loader.
      inventory.senderLoaderView.setVisibility(View.GONE);
      // Remove the no-subscription view
      inventory.noSubscriptionView.setVisibility(View.GONE);
   }

   @Override
   public void onSetupFinished() {
      // A user who holds some other active subscription, but not this one, gets the "free" notice.
      // Both branches check for a null activity: callbacks of a screen left earlier still fire.
      if (inventory.getActivity() != null && inventory.paywall != null && !inventory.paywall.isSubscribed("com.ralmedor.elchemy.alchemy_simulation") && inventory.paywall.hasActiveSubscription()) {
         // They do have another subscription.
         Toast.makeText(inventory.getActivity(), R.string.this_is_free, Toast.LENGTH_LONG).show();
      } else if (inventory.getActivity() != null && inventory.paywall != null && inventory.paywall.isSubscribed("com.ralmedor.elchemy.alchemy_simulation")) {
         Toast.makeText(inventory.getActivity(), R.string.subscription_thanks, Toast.LENGTH_LONG).show();
      }
      // Always ends by hiding the loader and the no-subscription view, whichever toast was shown.
      onBillingFinished();
   }
}

/*
 * Adapts InventoryFragment to PaywallGate. It checks the fragment's paywall for the simulation
 * subscription and shows the no-subscription view on request.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.view.View;

class PaywallAccessCheck implements PaywallGate {
   final InventoryFragment inventory;

   PaywallAccessCheck(InventoryFragment inventory) {
      this.inventory = inventory;
   }

   @Override
   public boolean isSubscribed() {
      return inventory.paywall.hasSubscription("com.ralmedor.elchemy.alchemy_simulation");
   }

   @Override
   public void showPaywall() {
      inventory.noSubscriptionView.setVisibility(View.VISIBLE);
   }
}

/*
 * Subscription check and paywall display hook used by PaywalledRecipeAdapter.
 */
package com.ralmedor.elchemy.paywall.inventory;

public interface PaywallGate {

   boolean isSubscribed();

   void showPaywall();

}

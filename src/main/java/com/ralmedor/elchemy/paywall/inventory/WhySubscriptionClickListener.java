/*
 * Click handler that opens WhySubscriptionActivity from the inventory fragment. InventoryFragment
 * attaches a new one to its learn-more view on each resume.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.content.Intent;
import android.view.View;

import com.ralmedor.elchemy.paywall.WhySubscriptionActivity;

class WhySubscriptionClickListener implements View.OnClickListener {
   final InventoryFragment inventory;

   WhySubscriptionClickListener(InventoryFragment inventory) {
      this.inventory = inventory;
   }

   @Override
   public void onClick(View v) {
      // Launch the subscription info activity.
      Intent whySubscribeIntent = new Intent(inventory.getActivity(), WhySubscriptionActivity.class);
      // Launched through the fragment, so getActivity must be non-null when the click arrives.
      inventory.startActivity(whySubscribeIntent);
   }
}

package com.ralmedor.elchemy.paywall.inventory;

import android.app.Activity;

import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.recipes.RecipeExpandableAdapter;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

import java.util.List;

/**
 * A recipe adapter usable only with the paywall, which hides all sub-lists and
 * shows a "not subscribed" warning if the user attempts to expand.
 *
 */
public class PaywalledRecipeAdapter extends RecipeExpandableAdapter {

   private PaywallGate paywall;

   public PaywalledRecipeAdapter(Activity activity, List<AlchemyRecipe> list, ItemClickListener clickListener, PaywallGate paywall) {
      super(activity, list, clickListener);
      this.paywall = paywall;
   }

   /**
    * Without a subscription every group reports no children, so nothing can expand into view.
    */
   @Override
   public int getChildrenCount(int groupPosition) {
      if (paywall.isSubscribed()) {
         return super.getChildrenCount(groupPosition);
      } else {
         return 0;
      }
   }

   @Override
   public void onGroupExpanded(int groupPosition) {
      if (paywall.isSubscribed()) {
         super.onGroupExpanded(groupPosition);
      } else {
         // Instead of expanding, this shows the paywall view.
         paywall.showPaywall();
      }
   }
}

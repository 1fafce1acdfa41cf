/*
 * Item-menu presenter for inventory rows. It keeps a back-reference to the InventoryFragment, and
 * hasRecipes always returns false.
 */
package com.ralmedor.elchemy.paywall.inventory;

import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;

class InventoryFragmentCallback extends ItemMenuPresenter<AlchemyRecipe> {
   final InventoryFragment inventory;

   InventoryFragmentCallback(InventoryFragment inventory, SearchListFragment fragment) {
      super(fragment);
      this.inventory = inventory;
   }

   @Override
   protected boolean hasRecipes() {
      return false;
   }
}

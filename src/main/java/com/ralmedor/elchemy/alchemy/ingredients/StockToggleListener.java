/*
 * Craft button handler for one group row. It hands the tap to the item listener when the holder is
 * selectable; otherwise it toggles stock between 0 and 1 and saves it.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.View;

import com.ralmedor.elchemy.datasource.ElchemyBean;

class StockToggleListener implements View.OnClickListener {

    final IngredientViewHolder holder;
    final int position;

    StockToggleListener(IngredientViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectable is read at click time, so a later setSelectable on the holder takes effect
        // without a new listener.
        if (holder.selectable) {
            holder.listener.onIngredientClicked(v, position,
                    (ElchemyBean) holder.ingredient, holder.ingredient);
        } else {
            // Any positive stock, such as 7, drops to 0; a stock of 0 or the unloaded -1 becomes
            // 1.
            if (holder.ingredient.getStock() > 0) {
                holder.ingredient.setStock(0);
                holder.updateCraftButton(false);
            } else {
                holder.ingredient.setStock(1);
                holder.updateCraftButton(true);
            }
            holder.showStockCount(holder.ingredient.getStock());

            // Saved at once; the button icon and count were already updated above.
            holder.ingredient.persist(v.getContext());
        }
    }
}

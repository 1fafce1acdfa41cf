/*
 * Forwards a click on an affect row of the recipe list to the adapter's click listener. It passes
 * along the group position, the recipe and the affect that were captured when the row was built.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.view.View;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;

class AffectClickListener implements View.OnClickListener {
    final RecipeExpandableAdapter adapter;
    final AlchemyAffect affect;
    final int position;
    final AlchemyRecipe recipe;

    AffectClickListener(RecipeExpandableAdapter adapter, int position, AlchemyRecipe recipe, AlchemyAffect affect) {
        this.adapter = adapter;
        this.position = position;
        this.recipe = recipe;
        this.affect = affect;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, so if it is null the click does nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onAffectClicked(v, position, recipe, affect);
        }
    }
}

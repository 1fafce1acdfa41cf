/*
 * Click handler for a recipe child row: it forwards the clicked view, group position, affect and
 * recipe to the adapter's item click listener, and does nothing when there is none.
 */
package com.ralmedor.elchemy.alchemy.affects;

import android.view.View;

import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;

class RecipeClickListener implements View.OnClickListener {
    final AffectAdapter adapter;
    final int position;
    final AlchemyAffect affect;
    final AlchemyRecipe recipe;

    RecipeClickListener(AffectAdapter adapter, int position, AlchemyAffect affect, AlchemyRecipe recipe) {
        this.adapter = adapter;
        this.position = position;
        this.affect = affect;
        this.recipe = recipe;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time rather than kept at bind time.
        if(adapter.listener != null)
            adapter.listener.onRecipeClicked(v, position, affect, recipe);
    }

}

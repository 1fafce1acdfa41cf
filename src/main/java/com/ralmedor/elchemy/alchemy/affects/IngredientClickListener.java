/*
 * Click handler for an ingredient child row: it forwards the clicked view, group position, affect
 * and ingredient to the adapter's item click listener, and does nothing when there is none.
 */
package com.ralmedor.elchemy.alchemy.affects;

import android.view.View;

import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;

class IngredientClickListener implements View.OnClickListener {
    final AffectAdapter adapter;
    final int position;
    final AlchemyAffect affect;
    final IAlchemyIngredient ingredient;

    IngredientClickListener(AffectAdapter adapter, int position, AlchemyAffect affect, IAlchemyIngredient ingredient) {
        this.adapter = adapter;
        this.position = position;
        this.affect = affect;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the adapter after binding is still
        // used.
        if(adapter.listener != null)
            adapter.listener.onIngredientClicked(v, position, affect, ingredient);
    }


}

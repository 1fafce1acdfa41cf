/*
 * Reports a click on the solvent icon, which shows ingredient 0 of a combination row, as an
 * ingredient click. It carries the group position, recipe and ingredient captured when the row was
 * bound.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.view.View;

import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;

class SolventClickListener implements View.OnClickListener {
    final CombiViewHolder holder;
    final IAlchemyIngredient ingredient;
    final int position;
    final AlchemyRecipe recipe;

    SolventClickListener(CombiViewHolder holder, int position, AlchemyRecipe recipe, IAlchemyIngredient ingredient) {
        this.holder = holder;
        this.position = position;
        this.recipe = recipe;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter supplies the listener at click time; if none is set, the click is
        // dropped.
        if (holder.adapter.clickListener != null) {
            holder.adapter.clickListener.onIngredientClicked(v, position, recipe, ingredient);
        }
    }
}

/*
 * Forwards a click on an ingredient row's recipes area to the adapter's listener as
 * onRecipeClicked. It passes the row position and the ingredient, with no specific recipe.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.View;

import com.ralmedor.elchemy.datasource.ElchemyBean;

class RecipesClickListener implements View.OnClickListener
{
	final IngredientChildViewHolder holder;
	final int position;
	final IAlchemyIngredient ingredient;

	RecipesClickListener(IngredientChildViewHolder holder, int position, IAlchemyIngredient ingredient)
	{
		this.holder = holder;
		this.position = position;
		this.ingredient = ingredient;
	}

	@Override
	public void onClick(View recipesArea)
	{
		holder.adapter.listener.onRecipeClicked(recipesArea, this.position, (ElchemyBean) this.ingredient, null);
	}
}

/*
 * Forwards a click on an ingredient row's details area to the adapter's listener as
 * onIngredientClicked. It passes the row position and the ingredient, with no second ingredient.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.View;

import com.ralmedor.elchemy.datasource.ElchemyBean;

class DetailsClickListener implements View.OnClickListener
{
	final IngredientChildViewHolder holder;
	final int position;
	final IAlchemyIngredient ingredient;

	DetailsClickListener(IngredientChildViewHolder holder, int position, IAlchemyIngredient ingredient)
	{
		this.holder = holder;
		this.position = position;
		this.ingredient = ingredient;
	}

	@Override
	public void onClick(View detailsArea)
	{
		holder.adapter.listener.onIngredientClicked(detailsArea, this.position, (ElchemyBean) this.ingredient, null);
	}
}

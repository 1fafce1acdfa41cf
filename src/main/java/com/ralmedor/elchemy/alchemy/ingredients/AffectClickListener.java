/*
 * Forwards a click on an ingredient row's affects area to the adapter's listener as
 * onAffectClicked. It passes the row position and the ingredient, with no specific affect.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.View;

import com.ralmedor.elchemy.datasource.ElchemyBean;

class AffectClickListener implements View.OnClickListener
{
	final IngredientChildViewHolder holder;
	final int position;
	final IAlchemyIngredient ingredient;

	AffectClickListener(IngredientChildViewHolder holder, int position, IAlchemyIngredient ingredient)
	{
		this.holder = holder;
		this.position = position;
		this.ingredient = ingredient;
	}

	@Override
	public void onClick(View affectsArea)
	{
		holder.adapter.listener.onAffectClicked(affectsArea, this.position, (ElchemyBean) this.ingredient, null);
	}
}

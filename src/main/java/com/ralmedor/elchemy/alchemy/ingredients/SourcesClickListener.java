/*
 * Forwards a click on an ingredient row's sources area to the adapter's listener as
 * onSourceClicked. It passes the row position and the ingredient, with no specific source.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.View;

import com.ralmedor.elchemy.datasource.ElchemyBean;

class SourcesClickListener implements View.OnClickListener
{
	final IngredientChildViewHolder holder;
	final int position;
	final IAlchemyIngredient ingredient;

	SourcesClickListener(IngredientChildViewHolder holder, int position, IAlchemyIngredient ingredient)
	{
		this.holder = holder;
		this.position = position;
		this.ingredient = ingredient;
	}

	@Override
	public void onClick(View sourcesArea)
	{
		holder.adapter.listener.onSourceClicked(sourcesArea, this.position, (ElchemyBean) this.ingredient, null);
	}
}

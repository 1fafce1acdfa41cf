/*
 * Forwards a click on an ingredient row's selling area to the adapter's listener as
 * onStockOrderClicked. It passes the row position and the ingredient, with no stock order.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.View;

import com.ralmedor.elchemy.datasource.ElchemyBean;

class SellingClickListener implements View.OnClickListener
{
	final IngredientChildViewHolder holder;
	final int position;
	final IAlchemyIngredient ingredient;

	SellingClickListener(IngredientChildViewHolder holder, int position, IAlchemyIngredient ingredient)
	{
		this.holder = holder;
		this.position = position;
		this.ingredient = ingredient;
	}

	@Override
	public void onClick(View sellingArea)
	{
		holder.adapter.listener.onStockOrderClicked(sellingArea, this.position, (ElchemyBean)this.ingredient, null);
	}
}

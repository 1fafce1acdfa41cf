/*
 * Click handler for one ingredient row under a source group. It captures the row's group position,
 * source and ingredient when the row is bound, and passes them to the adapter's ItemClickListener
 * on click.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.view.View;

import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.datasource.ElchemyBean;

class SourceChildClickListener implements View.OnClickListener{

	final SourceExpandableAdapter adapter;
	final int position;
	final IngredientSource group;
	final IAlchemyIngredient ingredient;

	SourceChildClickListener(SourceExpandableAdapter adapter, int position, IngredientSource group, IAlchemyIngredient ingredient){
		this.adapter = adapter;
		this.position = position;
		this.group = group;
		this.ingredient = ingredient;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while the adapter has no listener. The ElchemyBean cast holds for the
		// source classes shown, which extend it through AbstractIngredientSource.
		if(adapter.listener != null){
			adapter.listener.onIngredientClicked(v, position, (ElchemyBean) group, ingredient);
		}
	}
}

/*
 * Maps a chosen item in the affects popup back to its affect, then asks the handler to show that
 * affect's menu anchored to the view that opened the popup.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;

import java.util.List;

class AffectMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
	final IngredientItemClickHandler handler;
	final List affects;
	final View view;

	AffectMenuItemClickListener(IngredientItemClickHandler handler, List affects, View view)
	{
		this.handler = handler;
		this.affects = affects;
		this.view = view;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// The group id is the affect's index in the list, as assigned when onAffectClicked adds
		// the popup items.
		AlchemyAffect affect = (AlchemyAffect) this.affects.get(item.getGroupId());
		
		this.handler.showAffectMenu(this.view, affect);
		
		return true;
	}
}

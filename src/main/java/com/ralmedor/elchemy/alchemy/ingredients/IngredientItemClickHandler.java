/*
 * Turns clicks on an ingredient row into actions. The details area opens the stock editor for that
 * ingredient, and the affects area opens a popup listing its affects. Recipe, source and
 * stock-order clicks open the ingredient's menu through the inherited showIngredientMenu. Glyph
 * and rune clicks are ignored. The held fragment supplies the activity and list view, and it
 * starts the editor, so the editor's result returns to that fragment.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;
import com.ralmedor.elchemy.trade.StockOrder;

import java.util.List;

class IngredientItemClickHandler extends ItemMenuPresenter<IAlchemyIngredient>
{
	final IngredientListFragment fragment;

	IngredientItemClickHandler(IngredientListFragment fragment, SearchListFragment frag)
	{
		super(frag);
		this.fragment = fragment;
	}

	@Override
	protected boolean hasIngredients()
	{
		return true;
	}

	@Override
	public void onIngredientClicked(View view, int index, ElchemyBean bean, IAlchemyIngredient ingredient)
	{
		// The row index is the request code, so it comes back with the result. EXTRA_EXPANDED
		// records whether that group is expanded, as 1 or 0.
		Intent intent = new Intent(this.fragment.getActivity(), EditStockActivity.class);
		
		intent.putExtra("com.ralmedor.elchemy.ingredients.EXTRA_INGREDIENT", bean);
		intent.putExtra("com.ralmedor.elchemy.ingredients.EXTRA_EXPANDED", this.fragment.getListView().isGroupExpanded(index) ? 1 : 0);

		this.fragment.startActivityForResult(intent, index);
	}

	@Override
	public void onAffectClicked(View view, int index, ElchemyBean bean, AlchemyAffect affect)
	{
		PopupMenu menu = new PopupMenu(this.fragment.getActivity(), view);
		
		// The cast is unchecked, so the bean must be an ingredient. A null affects list adds no
		// items, which leaves the popup empty.
		List<AlchemyAffect> affects = ((IAlchemyIngredient)bean).getAffects();

		if (affects != null)
		{
			for (int i = 0; i < affects.size(); i++)
			{
				// Group id, item id and order are all i, so three affects get ids 0, 1 and 2.
				// AffectMenuItemClickListener uses the group id as the list index.
				menu.getMenu().add(
						i,
						i,
						i,
						affects.get(i).getName());
			}
		}

		menu.setOnMenuItemClickListener(new AffectMenuItemClickListener(this, affects, view));
		menu.show();
	}

	@Override
	public void onRecipeClicked(View view, int index, ElchemyBean bean, AlchemyRecipe recipe)
	{
		IAlchemyIngredient ingredient = (IAlchemyIngredient)bean;
		
		this.showIngredientMenu(view, ingredient);
	}

	@Override
	public void onSourceClicked(View view, int index, ElchemyBean bean, IngredientSource source)
	{
		IAlchemyIngredient ingredient = (IAlchemyIngredient)bean;
		
		this.showIngredientMenu(view, ingredient);
	}

	@Override
	public void onGlyphClicked(View view, int index, ElchemyBean bean, EnchantmentGlyph glyph)
	{
		// Do nothing.
		
	}

	@Override
	public void onRuneClicked(View view, int index, ElchemyBean bean, EnchantmentRune rune)
	{
		// Do nothing.		
	}

	@Override
	public void onStockOrderClicked(View view, int index, ElchemyBean bean, StockOrder stockOrder)
	{
		IAlchemyIngredient ingredient = (IAlchemyIngredient)bean;
		
		this.showIngredientMenu(view, ingredient);
	}
}

/*
 * Expandable list adapter with one group per glyph and one child per rune, in the order aspect,
 * essence, potency. Row views are reused through holders kept in the view tag. Each child row gets
 * a GlyphClickListener that reports to the listener field. Picking a glyph or rune replaces the
 * items, while picks of other item types are ignored.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

import java.util.List;

class GlyphListAdapter extends ExpandableItemAdapter<EnchantmentGlyph> {
	
	private Activity activity;
	/**
	 * Package-private so GlyphClickListener can read it when a row is clicked; null means clicks
	 * are dropped.
	 */
	ItemClickListener listener;

	public GlyphListAdapter(Activity activity, List<EnchantmentGlyph> items, ItemClickListener listener) {
		super(items);
		this.activity = activity;
		this.listener = listener;
	}
	
	/**
	 * Ingredient, source, affect and recipe picks leave this list unchanged.
	 */
	@Override
	public void onIngredientPicked(IAlchemyIngredient ingredient) {}

	@Override
	public void onSourcePicked(IngredientSource source) {}

	@Override
	public void onAffectPicked(AlchemyAffect affect) {}

	@Override
	public void onRecipePicked(AlchemyRecipe recipe) {}

	/**
	 * A picked glyph narrows the list to that glyph alone; a null pick only clears the filter.
	 */
	@Override
	public void onGlyphPicked(EnchantmentGlyph item) {
		resetFilter();
		if( item != null ) {
			setItems(new GlyphSingletonList(this, item));
		}
	}

	@Override
	public void onRunePicked(EnchantmentRune rune) {
		// resetFilter runs first; a non-null rune then shows the glyphs its getGlyphs returns for
		// this activity.
		resetFilter();
		if( rune != null ) {
			setItems(rune.getGlyphs(activity));
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		EnchantmentGlyph glyph = getItem(groupPosition);
		EnchantmentRune rune = glyph.getRunes().get(childPosition);
		if( view == null ) {
			view = View.inflate(activity, R.layout.item_simple, null);
			view.setTag(new GlyphChildHolder(this, view));
		}
		GlyphChildHolder holder = (GlyphChildHolder) view.getTag();
		holder.setIconResource(rune.getLocationIcon());
		holder.setName(rune.getName());
		view.setOnClickListener(new GlyphClickListener(this, groupPosition, glyph, rune));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		EnchantmentGlyph glyph = getItem(groupPosition);
		return glyph.getRunes().size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		if( view == null ) {
			view = View.inflate(activity, R.layout.group_glyph, null);
			view.setTag(new GlyphGroupHolder(this, view));
		}
		GlyphGroupHolder holder = (GlyphGroupHolder) view.getTag();
		EnchantmentGlyph glyph = getItems().get(groupPosition);
		holder.bind(activity, glyph);
		if( isExpanded ) {
			view.setBackgroundResource(R.drawable.dusk);
		} else {
			view.setBackgroundResource(R.drawable.twilight_dusk);
		}
		return view;
	}

}

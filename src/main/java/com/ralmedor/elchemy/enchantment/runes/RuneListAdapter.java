/*
 * Backs an expandable list where each group is a rune and its children are that rune's glyphs,
 * fetched from the cache whenever counts or rows are needed. Group and child views are recycled
 * through holders stored as view tags, and each child row gets a click listener that reports back
 * through the listener field. Picking a rune narrows the list to that rune alone, picking a glyph
 * narrows it to the glyph's runes, and the other pick callbacks do nothing.
 */
package com.ralmedor.elchemy.enchantment.runes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

import java.util.List;

class RuneListAdapter extends ExpandableItemAdapter<EnchantmentRune> {

	private Activity activity;
	/**
	 * Package-visible so ChildClickListener can read it at click time; may be null.
	 */
	ItemClickListener listener;

	public RuneListAdapter(Activity activity, List<EnchantmentRune> runes,
			ItemClickListener callback) {
		super(runes);
		this.activity = activity;
		this.listener = callback;
	}

	@Override
	public void onSourcePicked(IngredientSource source) {}

	@Override
	public void onIngredientPicked(IAlchemyIngredient ingredient) {}

	@Override
	public void onRecipePicked(AlchemyRecipe recipe) {}

	@Override
	public void onAffectPicked(AlchemyAffect affect) {}

	@Override
	public void onRunePicked(EnchantmentRune rune) {
		// The filter is cleared first; a null rune still clears it but keeps the current items.
		resetFilter();
		if (rune != null)
			setItems(new SingleRuneList(this, rune));
	}

	@Override
	public void onGlyphPicked(EnchantmentGlyph glyph) {
		resetFilter();
		if (glyph != null) {
			setItems(glyph.getRunes());
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		EnchantmentRune rune = getItem(groupPosition);
		return rune.getGlyphs(activity).size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.group_rune, null);
			GroupViewHolder holder = new GroupViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
		EnchantmentRune rune = getItems().get(groupPosition);
		holder.bind(activity, rune);
		// The background follows the expansion state, so a reused view is repainted for its
		// current state.
		if (isExpanded)
			convertView.setBackgroundResource(R.drawable.dusk);
		else
			convertView.setBackgroundResource(R.drawable.twilight_dusk);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		EnchantmentRune rune = getItem(groupPosition);
		EnchantmentGlyph glyph = rune.getGlyphs(activity).get(childPosition);
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_simple, null);
			ChildViewHolder holder = new ChildViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
		holder.setIcon(glyph.getLocationIcon());
		holder.setName(glyph.getName());
		// A new listener is set on every bind because a recycled view may have shown another
		// rune's glyph.
		convertView.setOnClickListener(new ChildClickListener(this,
				groupPosition, rune, glyph));
		return convertView;
	}

}

/*
 * Expandable list adapter for the research list: each Trait is one group row with no children,
 * drawn by a ResearchRowHolder kept in the row's tag and rebound on every draw. The picker
 * callbacks required by ExpandableItemAdapter have empty bodies here.
 */
package com.ralmedor.elchemy.paywall.traits;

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
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

import java.util.List;

class TraitResearchAdapter extends ExpandableItemAdapter<Trait> {
	/**
	 * Package-visible so ResearchRowHolder can use it to build ItemGroups and look up colours.
	 */
	Activity activity;
	private ItemClickListener listener;
		
public TraitResearchAdapter(Activity activity, List<Trait> items, ItemClickListener listener) {
	super(items);
	this.activity = activity;
	this.listener = listener;
}

/**
 * This and the five callbacks below do nothing, so picks of sources, effects, recipes,
 * ingredients, runes or glyphs leave the list unchanged.
 */
@Override
public void onSourcePicked(IngredientSource source) {
}

@Override
public void onAffectPicked(AlchemyAffect affect) {
}

@Override
public void onRecipePicked(AlchemyRecipe recipe) {
}

@Override
public void onIngredientPicked(IAlchemyIngredient ig) {
}

@Override
public void onRunePicked(EnchantmentRune rune) {
}

@Override
public void onGlyphPicked(EnchantmentGlyph glyph) {
}

@Override
public int getChildrenCount(int groupPosition) {
	// Rows only: getChildView returns convertView unchanged, which may be null, so no trait has a
	// child (an expanded row with one would throw).
	return 0;
}

@Override
public View getChildView(int groupPosition, int childPosition,
		boolean isLastChild, View convertView, ViewGroup parent) {
	return convertView;
}

@Override
public View getGroupView(int groupPosition, boolean isExpanded,
		View convertView, ViewGroup parent) {
	// The holder is created and tagged only when a row is inflated; a reused row already carries
	// one, so only bind runs.
	if(convertView == null) {
		convertView = View.inflate(activity, R.layout.group_research, null);
		ResearchRowHolder holder = new ResearchRowHolder(this, convertView);
		convertView.setTag(holder);
	}
	ResearchRowHolder holder = (ResearchRowHolder) convertView.getTag();
	// Binding on every call makes each redraw recompute the countdown and bar from the current
	// clock.
	holder.bind(getItems().get(groupPosition));
	// Both branches set a background because a reused view may still carry the one from its
	// earlier expanded or collapsed state.
	if(isExpanded) {
		convertView.setBackgroundResource(R.drawable.dusk);
	}
	else {
		convertView.setBackgroundResource(R.drawable.twilight_dusk);
	}
	return convertView;
}
}

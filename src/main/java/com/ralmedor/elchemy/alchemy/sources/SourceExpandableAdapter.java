/*
 * Expandable list adapter that shows each ingredient source as a group and its ingredients as
 * child rows. Each pick callback first calls resetFilter. For a non-null pick it then replaces the
 * items with either the picked source alone or the matching sources from getOriginalItems(). A
 * null pick leaves the reset in place, a recipe pick only resets, and rune and glyph picks change
 * nothing. Rows are recycled through view holders stored as view tags, and every bound child row
 * gets a fresh click listener.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

class SourceExpandableAdapter extends ExpandableItemAdapter<IngredientSource>{

	/**
	 * Package-private, because SourceChildViewHolder reads this activity for colours and
	 * SourceChildClickListener reads the listener, which may be null.
	 */
	Activity activity;
	ItemClickListener listener;

	public SourceExpandableAdapter(
			Activity activity, 
			List<IngredientSource> sources, 
			ItemClickListener listener){
		super(sources);
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public void onSourcePicked(IngredientSource source) {
		resetFilter();
		if(source != null){
			// The picked source becomes the only group, whether or not it was among the current
			// items.
			setItems(new SingleSourceList(this, source));
		}
	}

	@Override
	public void onIngredientPicked(IAlchemyIngredient ingredient) {
		resetFilter();
		if(ingredient != null){
			List<IngredientSource> filteredSources = new ArrayList<IngredientSource>();
			// Matches against getOriginalItems(), not the shown items. contains relies on the
			// ingredient's equals.
			for(IngredientSource source : getOriginalItems()){
				if(source.getIngredients().contains(ingredient)){
					filteredSources.add(source);
				}
			}
			setItems(filteredSources);
		}
	}
	
	@Override
	public void onAffectPicked(AlchemyAffect affect){
		resetFilter();
		if(affect != null){
			List<IngredientSource> filteredSources = new ArrayList<IngredientSource>();
			// Keeps a source if any of its ingredients has the affect. For example, a source with
			// three ingredients where only the second carries the affect is kept.
			for(IngredientSource source : getOriginalItems()){
				for(IAlchemyIngredient ingredient : source.getIngredients()){
					if(ingredient.getAffects().contains(affect)){
						filteredSources.add(source);
						// Stops at the first match, so a source with several matching ingredients
						// is added only once.
						break;
					}
				}
			}
			setItems(filteredSources);
		}
	}

	@Override
	public void onRecipePicked(AlchemyRecipe recipe) {
		resetFilter();
	}
	
	@Override
	public void onRunePicked(EnchantmentRune rune) {
	}

	@Override
	public void onGlyphPicked(EnchantmentGlyph glyph){
	}
	
	@Override
	public View getChildView(
			int groupPosition, 
			int childPosition,
			boolean isLastChild, 
			View convertView, 
			ViewGroup parent) {
		IngredientSource source = getItem(groupPosition);
		// Inflates and attaches a holder only when no recycled row is given. A recycled row
		// already carries its holder as its tag.
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.item_tagged, null);
			convertView.setTag(new SourceChildViewHolder(this, convertView));
		}
		SourceChildViewHolder holder = (SourceChildViewHolder) convertView.getTag();
		// childPosition indexes the group's ingredient list, whose size getChildrenCount reports.
		IAlchemyIngredient ingredient = source.getIngredients().get(childPosition);
		holder.setIcon(ingredient.getLocationIcon());
		holder.setName(ingredient.getName());
		// Every non-solvent is passed as a reagent, so each row shows either the solvent or the
		// reagent tag.
		boolean isSolvent = ingredient instanceof AlchemySolvent;
		holder.setTag(activity, isSolvent, !isSolvent);
		// A new listener is set on every bind, so a recycled row reports its current group and
		// ingredient rather than those of an earlier row.
		convertView.setOnClickListener(new SourceChildClickListener(this, groupPosition, source, ingredient));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getItem(groupPosition).getIngredients().size();
	}


	@Override
	public View getGroupView(
			int position, 
			boolean isExpanded, 
			View convertView,
			ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.group_source, null);
			convertView.setTag(new SourceGroupViewHolder(this, convertView));
		}
		SourceGroupViewHolder holder = (SourceGroupViewHolder) convertView.getTag();
		IngredientSource source = getItem(position);
		holder.bindSource(source);
		int count = source.getIngredients().size();
		holder.setIngredientCount(count);
		holder.setAlliance(source.getFactionColor(), source.getFactionIcon(), source.getFactionName());
		// An empty source keeps the collapsed background even when expanded, because it has no
		// children to show. For example, an expanded group with 3 ingredients gets dusk, and one
		// with 0 gets twilight_dusk.
		if(!isExpanded || count == 0){
			convertView.setBackgroundResource(R.drawable.twilight_dusk);
		}else{
			convertView.setBackgroundResource(R.drawable.dusk);
		}
		return convertView;
	}
}

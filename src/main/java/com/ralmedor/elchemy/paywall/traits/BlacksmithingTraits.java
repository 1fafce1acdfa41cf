/*
 * Configures the trait-research screen for heavy armor and metal weapons by overriding hooks of
 * TraitResearchFragment: title, stats timing key, a SQL filter on item_category, the item groups
 * listed in order, and two drawable ids. A lazily created instance is handed out by getInstance.
 * The where clause and the item groups name the same two categories, so a category added to one
 * must also be added to the other.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.support.v4.app.FragmentActivity;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.StatsKey;

import java.util.ArrayList;
import java.util.List;

public class BlacksmithingTraits extends TraitResearchFragment {
	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	private static BlacksmithingTraits instance;
	
public static BlacksmithingTraits getInstance() {
	if(instance == null) {
		instance = new BlacksmithingTraits();
	}
	return instance;
}

@Override
public String getTitle() {
	return getString(R.string.title_blacksmithing);
}

@Override
protected StatsKey getTimeKey() {
	return StatsKey.TIME_BLACKSMITH_TRAITS;
}

@Override
protected String getWhereClause() {
	// Builds an OR filter from enum names, giving (item_category='HEAVY_ARMOR' OR
	// item_category='METAL_WEAPON'); the outer parentheses keep the OR grouped if more conditions
	// are joined around it.
	return "(item_category='" + ItemCategory.HEAVY_ARMOR.name() + "' OR item_category='" + ItemCategory.METAL_WEAPON.name() +"')";
}

@Override
protected List<ItemGroup> getItemGroups() {
	// getActivity returns null when the fragment is not attached, so the groups are only built
	// with a real activity while attached.
	FragmentActivity activity = getActivity();
	// Fourteen groups in display order: seven heavy-armor pieces, then seven metal weapons, each
	// paired with the category the where clause selects.
	List<ItemGroup> itemGroup = new ArrayList<ItemGroup>();
	itemGroup.add(new ItemGroup(activity, ItemType.CUIRASS, ItemCategory.HEAVY_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.GAUNTLETS, ItemCategory.HEAVY_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.GIRDLE, ItemCategory.HEAVY_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.GREAVES, ItemCategory.HEAVY_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.HELM, ItemCategory.HEAVY_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.PAULDRON, ItemCategory.HEAVY_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.SABATONS, ItemCategory.HEAVY_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.AXE, ItemCategory.METAL_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.BATTLE_AXE, ItemCategory.METAL_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.DAGGER, ItemCategory.METAL_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.GREATSWORD, ItemCategory.METAL_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.HAMMER, ItemCategory.METAL_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.MAUL, ItemCategory.METAL_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.SWORD, ItemCategory.METAL_WEAPON));
	return itemGroup;
}

@Override
protected int getTypeImage() {
	// Small craft icon; getHeaderImage below supplies the larger header drawable.
	return R.drawable.ic_blacksmithing;
}

@Override
protected int getHeaderImage() {
	return R.drawable.header_blacksmithing;
}
}

/*
 * Configures the trait-research screen for light and medium armor by overriding hooks of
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

public class ClothingTraits extends TraitResearchFragment {
	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	private static ClothingTraits instance;
	
public static ClothingTraits getInstance() {
	if(instance == null) {
		instance = new ClothingTraits();
	}
	return instance;
}

@Override
public String getTitle() {
	return getString(R.string.title_clothing);
}

@Override
protected StatsKey getTimeKey() {
	return StatsKey.TIME_CLOTHING_TRAITS;
}

@Override
protected String getWhereClause() {
	// Gives (item_category='LIGHT_ARMOR' OR item_category='MEDIUM_ARMOR'); the outer parentheses
	// keep the OR grouped if more conditions are joined around it.
	return "(item_category='" + ItemCategory.LIGHT_ARMOR.name() + "' OR item_category='" + ItemCategory.MEDIUM_ARMOR.name() +"')";
}

@Override
protected List<ItemGroup> getItemGroups() {
	// getActivity returns null when the fragment is not attached, so the groups are only built
	// with a real activity while attached.
	FragmentActivity activity = getActivity();
	// Fourteen groups in display order: seven light-armor pieces, then seven medium-armor pieces.
	List<ItemGroup> itemGroup = new ArrayList<ItemGroup>();
	itemGroup.add(new ItemGroup(activity, ItemType.BREECHES, ItemCategory.LIGHT_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.EPAULETS, ItemCategory.LIGHT_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.GLOVES, ItemCategory.LIGHT_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.HAT, ItemCategory.LIGHT_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.ROBE, ItemCategory.LIGHT_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.SASH, ItemCategory.LIGHT_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.SHOES, ItemCategory.LIGHT_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.ARM_COPS, ItemCategory.MEDIUM_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.BELT, ItemCategory.MEDIUM_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.BOOTS, ItemCategory.MEDIUM_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.BRACERS, ItemCategory.MEDIUM_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.GUARDS, ItemCategory.MEDIUM_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.HELMET, ItemCategory.MEDIUM_ARMOR));
	itemGroup.add(new ItemGroup(activity, ItemType.JACK, ItemCategory.MEDIUM_ARMOR));
	return itemGroup;
}

@Override
protected int getTypeImage() {
	return R.drawable.ic_clothing;
}

@Override
protected int getHeaderImage() {
	return R.drawable.header_clothing;
}
}

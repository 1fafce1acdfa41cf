/*
 * Configures the trait-research screen for shields and wooden weapons by overriding hooks of
 * TraitResearchFragment: title, stats timing key, a SQL filter on item_category, the item groups
 * listed in order, and two drawable ids. A lazily created instance is handed out by getInstance.
 * The where clause and the groups name the same two categories.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.support.v4.app.FragmentActivity;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.StatsKey;

import java.util.ArrayList;
import java.util.List;

public class WoodworkingTraits extends TraitResearchFragment {
	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	private static WoodworkingTraits instance;
	
public static WoodworkingTraits getInstance() {
	if(instance == null) {
		instance = new WoodworkingTraits();
	}
	return instance;
}

@Override
public String getTitle() {
	return getString(R.string.title_woodworking);
}

@Override
protected StatsKey getTimeKey() {
	return StatsKey.TIME_WOODWORKING_TRAITS;
}

@Override
protected String getWhereClause() {
	// Gives (item_category='SHIELD' OR item_category='WOODEN_WEAPON'); the outer parentheses keep
	// the OR grouped if more conditions are joined around it.
	return "(item_category='" + ItemCategory.SHIELD.name() + "' OR item_category='" + ItemCategory.WOODEN_WEAPON.name() +"')";
}

@Override
protected List<ItemGroup> getItemGroups() {
	FragmentActivity activity = getActivity();
	// Six groups in display order: the shield, then the bow and four staves as wooden weapons.
	List<ItemGroup> itemGroup = new ArrayList<ItemGroup>();
	itemGroup.add(new ItemGroup(activity, ItemType.SHIELD, ItemCategory.SHIELD));
	itemGroup.add(new ItemGroup(activity, ItemType.BOW, ItemCategory.WOODEN_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.FIRE_STAFF, ItemCategory.WOODEN_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.FROST_STAFF, ItemCategory.WOODEN_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.HEALING_STAFF, ItemCategory.WOODEN_WEAPON));
	itemGroup.add(new ItemGroup(activity, ItemType.LIGHTNING_STAFF, ItemCategory.WOODEN_WEAPON));
	return itemGroup;
}

@Override
protected int getTypeImage() {
	return R.drawable.ic_woodworking;
}

@Override
protected int getHeaderImage() {
	return R.drawable.header_woodworking;
}
}

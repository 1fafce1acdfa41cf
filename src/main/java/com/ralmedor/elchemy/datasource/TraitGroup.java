/*
 * Pairs a trait list with an item category; the list is stored by reference, not copied.
 */
package com.ralmedor.elchemy.datasource;

import com.ralmedor.elchemy.paywall.traits.ItemCategory;
import com.ralmedor.elchemy.paywall.traits.TraitType;

import java.util.List;

class TraitGroup {

	public List<TraitType> traits;
	
	public ItemCategory category;
	
	public TraitGroup(List traits, ItemCategory category) {

		this.traits = traits;
		this.category = category;
	}
};

package com.ralmedor.elchemy.alchemy.sources;

import java.util.ArrayList;

/**
 * Item list holding just one source, used to show a single picked source.
 */
class SourceGroupList extends ArrayList<IngredientSource>{

	final SourceExpandableAdapter adapter;
	final IngredientSource group;

	SourceGroupList(SourceExpandableAdapter adapter, IngredientSource group){
		super();
		this.adapter = adapter;
		this.group = group;
		add(group);
	}
}

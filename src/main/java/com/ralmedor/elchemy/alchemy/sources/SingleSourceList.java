/*
 * One-element source list built when the adapter narrows its items to a single picked source. It
 * also keeps that adapter and source.
 */
package com.ralmedor.elchemy.alchemy.sources;

import java.util.ArrayList;

class SingleSourceList extends ArrayList<IngredientSource>{

	final SourceExpandableAdapter adapter;
	final IngredientSource source;

	SingleSourceList(SourceExpandableAdapter adapter, IngredientSource source){
		super();
		this.adapter = adapter;
		this.source = source;
		add(source);
	}
}

/*
 * Menu presenter for the sources list. It hands the list fragment to the base presenter, keeps the
 * owning fragment and answers true to hasSources.
 */
package com.ralmedor.elchemy.alchemy.sources;

import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;

class SourceFragmentCallback extends ItemMenuPresenter<IngredientSource>{

	final SourcesFragment fragment;

	SourceFragmentCallback(SourcesFragment fragment, SearchListFragment<IngredientSource> list){
		super(list);
		this.fragment = fragment;
	}
	
	@Override
	protected boolean hasSources(){
		return true;
	}
}

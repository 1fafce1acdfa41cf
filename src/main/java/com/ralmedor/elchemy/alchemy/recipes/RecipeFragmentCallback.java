/*
 * Menu presenter for the recipe list. It hands the list fragment to the base presenter, keeps the
 * owning fragment and answers true to hasRecipes.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;

class RecipeFragmentCallback extends ItemMenuPresenter<AlchemyRecipe>{

	final RecipeListFragment fragment;

	RecipeFragmentCallback(RecipeListFragment fragment, SearchListFragment<AlchemyRecipe> list){
		super(list);
		this.fragment = fragment;
	}
	
	@Override
	protected boolean hasRecipes(){
		return true;
	}
}

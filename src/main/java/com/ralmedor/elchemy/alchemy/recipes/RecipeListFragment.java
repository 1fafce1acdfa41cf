/*
 * Searchable list screen of alchemy recipes built on SearchListFragment. createAdapter fills a
 * RecipeExpandableAdapter from the shared data cache, and search swaps in the cache's matches for
 * the typed text. The other overrides supply the title, header image, layout, list view id and
 * time statistics key.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.List;

public class RecipeListFragment extends SearchListFragment<AlchemyRecipe> {

	private static RecipeListFragment instance;
	
	/**
	 * Builds the fragment on the first call and returns that same object on every later call.
	 */
	public static RecipeListFragment getInstance(){
		if(instance == null){
			instance = new RecipeListFragment();
		}
		return instance;
	}

	@Override
	protected void search(String text){
		// Re-queries the cache for the search text and replaces every adapter item.
		List<AlchemyRecipe> recipes = AlchemyDataCache.getInstance().findRecipes(getActivity(), text);
		getAdapter().setItems(recipes);
	}
	
	@Override
	public String getTitle(){
		return getString(R.string.title_recipes);
	}
	
	@Override
	protected int getHeaderImageResId(){
		return R.drawable.header_recipes;
	}

	@Override
	protected int getLayoutResId(){
		return R.layout.fragment_layout;
	}

	@Override
	protected int getListViewId(){
		return R.id.item_list;
	}
	
	@Override 
	protected ExpandableItemAdapter<AlchemyRecipe> createAdapter(){
		// The adapter starts with the full recipe list; search narrows it.
		List<AlchemyRecipe> recipes = AlchemyDataCache.getInstance().getRecipes(getActivity());
		// The callback receives this fragment twice: once as its owner and once as the searchable
		// list it serves.
		return new RecipeExpandableAdapter(
				getActivity(),
				recipes,
				new RecipeFragmentCallback(this, this));
	}
	
	@Override
	protected StatsKey getTimeKey(){
		return StatsKey.TIME_RECIPES;
	}
}

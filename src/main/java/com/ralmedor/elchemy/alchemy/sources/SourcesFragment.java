/*
 * Searchable list screen of ingredient sources built on SearchListFragment. createAdapter fills a
 * SourceExpandableAdapter with every source from the shared data cache, and search swaps in the
 * cache's matches for the typed text. The other overrides supply the title, header image, layout,
 * list view id and time statistics key.
 */
package com.ralmedor.elchemy.alchemy.sources;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.List;

public class SourcesFragment extends SearchListFragment<IngredientSource>{

	private static SourcesFragment instance;
	
	/**
	 * Builds the fragment on the first call and returns that same object on every later call.
	 */
	public static SourcesFragment getInstance(){
		if(instance == null){
			instance = new SourcesFragment();
		}
		return instance;
	}

	@Override
	protected void search(String text){
		// Re-queries the cache for the search text and replaces every adapter item.
		List<IngredientSource> sources = AlchemyDataCache.getInstance().findSources(getActivity(), text);
		getAdapter().setItems(sources);
	}
	
	@Override
	public String getTitle(){
		return getString(R.string.title_sources);
	}
	
	@Override
	protected int getHeaderImageResId(){
		return R.drawable.header_sources;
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
	protected ExpandableItemAdapter<IngredientSource> createAdapter(){
		// The adapter starts with the full source list, which search and pick filters then narrow.
		List<IngredientSource> sources = AlchemyDataCache.getInstance().getSources(getActivity());
		// The callback receives this fragment twice: once as its owner and once as the searchable
		// list it serves.
		return new SourceExpandableAdapter(
				getActivity(),
				sources,
				new SourceFragmentCallback(this, this));
	}
	
	@Override
	protected StatsKey getTimeKey(){
		return StatsKey.TIME_SOURCES;
	}
}

/*
 * Shows all runes from the shared cache in a RuneListAdapter and replaces the adapter's items with
 * the cache's matches on each search. One fragment object is shared through getInstance, and the
 * base SearchListFragment is given its title, header image, layout, list id and timing key through
 * the overrides.
 */
package com.ralmedor.elchemy.enchantment.runes;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.List;

/**
 * Searchable list of the enchantment runes.
 */
public class RuneListFragment extends SearchListFragment<EnchantmentRune> {
	
	private static RuneListFragment instance;

	public static RuneListFragment getInstance(){
		// Created on the first call and reused afterwards.
		if (instance==null)
			instance=new RuneListFragment();
		return instance;
	}
	
	@Override
	public String getTitle() {
		return getString(R.string.title_runes);
	}

	@Override
	protected int getHeaderImageResId() {
		return R.drawable.header_runes;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_layout;
	}

	@Override
	protected int getListViewId() {
		return R.id.item_list;
	}

	@Override
	protected ExpandableItemAdapter<EnchantmentRune> createAdapter() {
		List<EnchantmentRune> values =  AlchemyDataCache.getInstance()
				.getRunes(getActivity());
		return new RuneListAdapter(
				getActivity(), values, new RuneFragmentCallback(this, this));
	}

	@Override
	protected StatsKey getTimeKey() {
		return StatsKey.TIME_RUNES;
	}

	@Override
	protected void search(String text) {
		List<EnchantmentRune> values =  AlchemyDataCache.getInstance()
				.findRunes(getActivity(), text);
		// Search results replace the items directly, without the filter reset used by the
		// adapter's pick callbacks.
		getAdapter().setItems(values);
	}

}

/*
 * Screen listing glyphs as expandable groups with their runes as children. The adapter is filled
 * from AlchemyDataCache, search results replace its items, and GlyphListener handles item clicks.
 * The other overrides supply the header image, stats time key, layout, list view id and title.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.List;

public class GlyphFragment extends SearchListFragment<EnchantmentGlyph> {

	private static GlyphFragment instance;
	
	/**
	 * Created on the first call; later calls return the same fragment object.
	 */
	public static GlyphFragment getInstance() {
		if( instance == null ) {
			instance = new GlyphFragment();
		}
		return instance;
	}

	/**
	 * The fragment is passed twice to GlyphListener, once as itself and once as the
	 * SearchListFragment its superclass needs.
	 */
	@Override
	protected ExpandableItemAdapter<EnchantmentGlyph> createAdapter() {
		List<EnchantmentGlyph> glyphs = AlchemyDataCache.getInstance().getGlyphs(getActivity());
		return new GlyphListAdapter(getActivity(), glyphs, new GlyphListener(this, this));
	}

	@Override
	protected int getHeaderImageResId() {
		return R.drawable.header_glyphs;
	}

	@Override
	protected StatsKey getTimeKey() {
		return StatsKey.TIME_GLYPHS;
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
	public String getTitle() {
		return getString(R.string.title_glyphs);
	}

	/**
	 * Replaces the adapter's whole item list with the cache's matches for the text.
	 */
	@Override
	protected void search(String text) {
		List<EnchantmentGlyph> glyphs = AlchemyDataCache.getInstance().findGlyphs(getActivity(), text);
		getAdapter().setItems(glyphs);
	}

}

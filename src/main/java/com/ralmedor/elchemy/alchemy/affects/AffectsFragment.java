/*
 * A search list screen for affects built on SearchListFragment, supplying its layout, list view
 * id, header image, title and stats timing key. createAdapter loads every affect from the cache
 * into an AffectAdapter whose click callback is an AffectFragmentCallback over this fragment.
 * search swaps the adapter's items for the cache's matches, and one instance is kept in a static
 * field.
 */
package com.ralmedor.elchemy.alchemy.affects;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.List;

/**
 * A search list of affects, shared through the single instance handed out by getInstance.
 */
public class AffectsFragment extends SearchListFragment<AlchemyAffect> {
    private static AffectsFragment instance;

    /**
     * Creates the fragment on the first call only; later calls return that same object.
     */
    public static AffectsFragment getInstance() {
        if(instance == null)
            instance = new AffectsFragment();
        return instance;
    }

    @Override
    protected void search(String text) {
        // The affects matching the search text replace the adapter's items.
        List<AlchemyAffect> filteredAffects = AlchemyDataCache.getInstance().findAffects(getActivity(), text);
        getAdapter().setItems(filteredAffects);
    }

    @Override
    protected StatsKey getTimeKey() {
        return StatsKey.TIME_AFFECTS;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_outputs);
    }

    @Override
    protected int getHeaderImageResId() {
        return R.drawable.header_affects;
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
    protected ExpandableItemAdapter<AlchemyAffect> createAdapter() {
        List<AlchemyAffect> affects = AlchemyDataCache.getInstance().getAffects(getActivity());
        // This fragment is passed twice: once as the owning fragment and once as the list fragment
        // the presenter works on.
        return new AffectAdapter(getActivity(), affects, new AffectFragmentCallback(this, this));
    }

}

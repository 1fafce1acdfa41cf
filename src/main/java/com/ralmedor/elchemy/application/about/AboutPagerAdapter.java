package com.ralmedor.elchemy.application.about;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * TYPE: View Adapter
 * <p/>
 * RESPONSIBILITY: Adapter for the about section viewpager in order to display
 * all needed views.
 */
class AboutPagerAdapter extends PagerAdapter {

    /**
     * reference to the owning fragment
     */
    final AboutFragment owner;

    /**
     * The page order on screen follows this array, and getCount returns its length.
     */
    private int[] layouts = {
            R.layout.about_core,
            R.layout.about_data,
            R.layout.about_translating,
            R.layout.about_potential_plans,
            R.layout.about_donating,
            R.layout.about_sharing
    };

    /**
     * holds a view cache to prevent reinflations
     */
    private Map<Integer, View> viewCache = new HashMap<Integer, View>();

    /**
     * Context for inflating view.
     */
    private Context context;

    public AboutPagerAdapter(AboutFragment owner, Context context) {
        super();

        this.owner = owner;

        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; it stays in the cache so that instantiateItem can add it
        // again later without inflating it anew.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return this.layouts.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager to drop and re-instantiate every page whenever the data
        // set changes.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cache is keyed by position, so each page is inflated at most once for the lifetime
        // of this adapter.
        View view = viewCache.get(position);

        if (view == null) {
            // inflate
            view = ViewGroup.inflate(context, layouts[position], null);

            // add to view cache
            viewCache.put(position, view);
        }

        // add view
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity with that
        // view is the test.
        return view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so the pager rebuilds its pages from the cache or the layouts.
        return null;
    }
}

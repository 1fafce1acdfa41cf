/*
 * Shows the about pages in a swipeable pager, as one of the app's ExpandCollapseListener screens.
 * getInstance hands out a single shared fragment. onCreateView inflates the about layout, and
 * onViewCreated then finds the ViewPager in it and gives it an AboutPagerAdapter built from this
 * fragment and its activity. The filter, selection and expand/collapse callbacks do nothing, and
 * hasContent reports false.
 */
package com.ralmedor.elchemy.application.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionCallback;
import com.ralmedor.elchemy.application.ExpandCollapseListener;
import com.ralmedor.elchemy.datasource.ElchemyBean;

/**
 * TYPE: View
 * <p/>
 * RESPONSIBILITY: Showing information about the project
 */
public class AboutFragment extends Fragment implements ExpandCollapseListener {

    private ViewPager pager;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static AboutFragment getInstance() {
        if (AboutFragment.instance == null) {
            AboutFragment.instance = new AboutFragment();
        }

        return AboutFragment.instance;
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.title_about);
    }

    private static AboutFragment instance;

    @Override
    public void setFilter(ActionCallback filter) {
    }

    @Override
    public void selectBean(ElchemyBean bean) {
    }

    @Override
    public void expandAll() {
    }

    /**
     * Always false, whatever the pager shows.
     */
    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void collapseAll() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get view pager
        pager = (ViewPager) view.findViewById(R.id.about_view_pager);

        // set adapter
        AboutPagerAdapter adapter = new AboutPagerAdapter(this, getActivity());
        // The adapter is created here rather than in onCreateView because it needs the found pager
        // and getActivity() as its inflation context; it supplies one page per about layout.
        pager.setAdapter(adapter);
    }
}

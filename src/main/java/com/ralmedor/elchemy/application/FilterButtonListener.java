package com.ralmedor.elchemy.application;

import android.view.View;

/**
 * The filter button clears the list's filter and shows the whole list again.
 */
class FilterButtonListener implements View.OnClickListener {

	final SearchListFragment fragment;

	FilterButtonListener(SearchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.filterBean = null;
		fragment.resetAdapter();
		fragment.refreshList(null);
	}
}

package com.ralmedor.elchemy.application;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the list as the user types, and updates the item count.
 */
class SearchTextWatcher implements TextWatcher {

	final SearchListFragment fragment;

	SearchTextWatcher(SearchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Text restored with the view's state, before the list shows, is no search.
		if (fragment.isResumed()) {
			fragment.search(s.toString());
			fragment.updateFilterHeader(null);
		}
	}
}

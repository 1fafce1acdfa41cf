/*
 * Builds a new circle menu each time a list row is long-pressed, with a web search item and a
 * feedback item. Both listeners get this object and the pressed position, so they can fetch the
 * row's bean from fragment.listView later, plus the menu so they can close it.
 */
package com.ralmedor.elchemy.application;

import android.view.View;
import android.widget.AdapterView;

import com.ralmedor.elchemy.R;

class FilterLongClickListener implements AdapterView.OnItemLongClickListener {

	final SearchListFragment fragment;

	FilterLongClickListener(SearchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> listview, View view,
			int position, long id) {

		// A fresh menu per press, so each one carries only that row's position.
		com.a.a.a.a.a.f menu = new com.a.a.a.a.a.f(fragment.getActivity());
		
		com.a.a.a.a.a.c feedbackItem = new com.a.a.a.a.a.c("FEEDBACK",
				fragment.getString(R.string.give_feedback));

		feedbackItem.a(R.drawable.ic_feedback);

		feedbackItem.a(new FeedbackActionListener(this, position, menu));

		com.a.a.a.a.a.c webItem = new com.a.a.a.a.a.c("ONLINE", fragment.getString(R.string.search_web));

		webItem.a(R.drawable.ic_about);
		webItem.a(new WebSearchActionListener(this, position, menu));

		menu.setTextSize(10);
		menu.a(0, 72);

		menu.b(fragment.getResources().getColor(R.color.gold), 150);

		// Items are added before the menu is shown against the pressed row's view.
		menu.a(webItem);
		menu.a(feedbackItem);
		menu.a(view);

		// Returning false leaves the long press unconsumed, so the list view's default handling
		// still runs.
		return false;
	}
}

/*
 * Handles the web search item of a long-press menu: fetches the pressed row's bean from the owner
 * fragment's list, sends a web search for its name followed by ", Elder Scrolls Online", and
 * closes the menu afterwards.
 */
package com.ralmedor.elchemy.application;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.ElchemyBean;

class WebSearchActionListener implements com.a.a.a.a.a.d {

	final int position;
	final com.a.a.a.a.a.f menu;
	final FilterLongClickListener owner;

	WebSearchActionListener(FilterLongClickListener owner, int position,
			com.a.a.a.a.a.f menu) {
		this.owner = owner;
		this.position = position;
		this.menu = menu;
	}

	@Override
	public void a() {
		Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		ElchemyBean bean = (ElchemyBean) owner.fragment.listView
				.getItemAtPosition(position);
		intent.putExtra(SearchManager.QUERY, bean.getName()
				+ ", Elder Scrolls Online");

		// Starts the search only when some installed app handles it; otherwise shows a toast, and
		// the menu is closed in both cases.
		if (intent.resolveActivity(owner.fragment.getActivity()
						.getPackageManager()) != null) {

			owner.fragment.startActivity(intent);
		} else {
			Toast.makeText(owner.fragment.getActivity(),
					R.string.app_not_available, Toast.LENGTH_LONG).show();
		}

		menu.a();
	}
}

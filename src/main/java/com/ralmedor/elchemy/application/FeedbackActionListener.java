/*
 * When the feedback item of a long-press menu is clicked, launches the app's filter action in
 * feedback mode for the pressed row. The row's bean is looked up from the owner fragment's list by
 * the position captured when the menu was built, its name becomes the feedback subject, and the
 * menu is then closed.
 */
package com.ralmedor.elchemy.application;

import android.content.Intent;
import android.util.Log;

import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.datasource.ElchemyBean;

class FeedbackActionListener implements com.a.a.a.a.a.d {

	final int position;
	final com.a.a.a.a.a.f menu;
	final FilterLongClickListener owner;

	FeedbackActionListener(FilterLongClickListener owner, int position,
			com.a.a.a.a.a.f menu) {
		this.owner = owner;
		this.position = position;
		this.menu = menu;
	}

	@Override
	public void a() {
		Intent intent = new Intent("com.ralmedor.elchemy.ACTION_FILTER");

		// If the lookup yields no bean, the null pointer is caught and logged, and the intent goes
		// out with no subject.
		try {
			ElchemyBean bean = (ElchemyBean) owner.fragment
					.listView.getItemAtPosition(position);
			intent.putExtra("com.ralmedor.elchemy.EXTRA_FEEDBACK_SUBJECT", bean.getName());
		} catch (NullPointerException nPEx) {
			Log.w("Elchemy", "Couldnt get item " + position
					+ " from list fo feedback");
		}

		intent.putExtra("com.ralmedor.elchemy.EXTRA_LISTTYPE",
				ActionType.FEEDBACK_LISTTYPE);
		// SINGLE_TOP reuses the target activity when it is already on top instead of stacking a
		// second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		owner.fragment.getActivity().startActivity(intent);
		menu.a();
	}
}

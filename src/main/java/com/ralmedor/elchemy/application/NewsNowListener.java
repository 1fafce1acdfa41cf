/*
 * The "now" button: stores the dialog's newsUpdate under StatsKey.NEWS_UPDATE and then closes the
 * dialog.
 */
package com.ralmedor.elchemy.application;

import android.view.View;

import com.ralmedor.elchemy.datasource.AlchemyDataCache;

class NewsNowListener implements View.OnClickListener {

	final NewsDialogFragment dialog;

	NewsNowListener(NewsDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Uses the value read in onResume, so a click before onResume would store 0.
		AlchemyDataCache.getInstance().setUsageCount(dialog.getActivity(),
				StatsKey.NEWS_UPDATE, dialog.newsUpdate);
		dialog.dismiss();
	}
}

/*
 * The "done" button of the rated dialog: records RATED as the rating state, stored as its ordinal
 * 3, and then dismisses the dialog.
 */
package com.ralmedor.elchemy.application;

import android.view.View;

import com.ralmedor.elchemy.datasource.AlchemyDataCache;

class RatedDoneListener implements View.OnClickListener{
	
	final RatedDialogFragment dialog;
	
	RatedDoneListener(RatedDialogFragment dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AlchemyDataCache.getInstance().setUsageCount(dialog.getActivity(), StatsKey.RATING_STATE, RatingState.RATED.ordinal());
		dialog.dismiss();
	}
}

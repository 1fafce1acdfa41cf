/*
 * The "later" button: stores DELAYED, ordinal 1, under StatsKey.RATING_STATE, so the prompt can be
 * offered again, and then dismisses the dialog.
 */
package com.ralmedor.elchemy.application;

import android.view.View;

import com.ralmedor.elchemy.datasource.AlchemyDataCache;

class RatingLaterListener implements View.OnClickListener{
	
	final RatingDialogFragment dialog;
	
	RatingLaterListener(RatingDialogFragment dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AlchemyDataCache.getInstance().setUsageCount(dialog.getActivity(), StatsKey.RATING_STATE, RatingState.DELAYED.ordinal());
		dialog.dismiss();
	}
	
	
}

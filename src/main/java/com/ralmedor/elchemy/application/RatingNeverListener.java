/*
 * The "never" button: stores DO_NOT_ASK, ordinal 0, under StatsKey.RATING_STATE, and then
 * dismisses the dialog; dismissal then finishes the activity.
 */
package com.ralmedor.elchemy.application;

import android.view.View;

import com.ralmedor.elchemy.datasource.AlchemyDataCache;

class RatingNeverListener implements View.OnClickListener{
	
	final RatingDialogFragment dialog;
	
	RatingNeverListener(RatingDialogFragment dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AlchemyDataCache.getInstance().setUsageCount(dialog.getActivity(), StatsKey.RATING_STATE, RatingState.DO_NOT_ASK.ordinal());
		dialog.dismiss();
	}
	
}

package com.ralmedor.elchemy.application;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

class RatingNowListener implements View.OnClickListener {

	final RatingDialogFragment dialog;

	RatingNowListener(RatingDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Stores JUST_RATED by ordinal, so the thanks dialog is shown on the next exit.
		AlchemyDataCache.getInstance().setUsageCount(dialog.getActivity(), StatsKey.RATING_STATE, RatingState.JUST_RATED.ordinal());
		try {
			dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralmedor.elchemy")));
		} catch (ActivityNotFoundException anfEx) {
			Toast.makeText(dialog.getActivity(), R.string.app_not_available, Toast.LENGTH_LONG).show();
		}
		dialog.dismiss();
	}
}

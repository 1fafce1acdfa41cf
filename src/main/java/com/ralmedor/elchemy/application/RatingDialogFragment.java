/*
 * Rating prompt with "now", "later" and "never" buttons, each wired to a listener that holds this
 * fragment. The later and never listeners store a RatingState ordinal and then dismiss the dialog.
 * Any dismissal, from a button or otherwise, reaches onDismiss, which finishes the host activity.
 */
package com.ralmedor.elchemy.application;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;

public class RatingDialogFragment extends DialogFragment {

	private View nowButton;
	private View laterButton;
	private View neverButton;

	public RatingDialogFragment() {
		super();
		setStyle(R.style.ElchemyDialogFragmentTheme,
				R.style.ElchemyDialogFragmentTheme);
	}

	private void bindButtons() {
		nowButton.setOnClickListener(new RatingNowListener(this));
		laterButton.setOnClickListener(new RatingLaterListener(this));
		neverButton.setOnClickListener(new RatingNeverListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View dialog = inflater.inflate(R.layout.dialog_ratings, container);

		nowButton = dialog.findViewById(R.id.btn_now);
		laterButton = dialog.findViewById(R.id.btn_later);
		neverButton = dialog.findViewById(R.id.btn_never);

		bindButtons();

		return dialog;
	}

	/**
	 * Finishing the activity here means closing the prompt also leaves the screen that showed it.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		getActivity().finish();
	}
}

package com.ralmedor.elchemy.application;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;

/**
 * Thanks dialog shown after rating; closing it in any way also closes its activity.
 */
public class RatedDialogFragment extends DialogFragment {

	private View doneButton;

	public RatedDialogFragment() {
		super();
		setStyle(R.style.ElchemyDialogFragmentTheme,
				R.style.ElchemyDialogFragmentTheme);
	}

	private void bindButton() {
		doneButton.setOnClickListener(new RatedDoneListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View dialog = inflater.inflate(R.layout.dialog_rated, container);

		doneButton = dialog.findViewById(R.id.btn_done);

		bindButton();

		return dialog;
	}
	
	/**
	 * Runs on any dismissal, including back press. A dialog dismissed as its screen turns reports
	 * after its fragment has left that screen, with no activity to finish.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}
}

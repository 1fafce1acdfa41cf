/*
 * Dialog that announces news with "now" and "later" buttons. onCreateView inflates the layout and
 * wires the buttons to listeners that hold this fragment, and onResume reads the news update
 * number from the arguments. NewsNowListener later saves that number as a usage stat.
 */
package com.ralmedor.elchemy.application;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;

public class NewsDialogFragment extends DialogFragment {
	
	private View nowButton;
	private View laterButton;
	/**
	 * Package-visible for NewsNowListener; holds 0 until onResume has run.
	 */
	int newsUpdate;
	
	public NewsDialogFragment() {
		super();
		setStyle(R.style.ElchemyDialogFragmentTheme,
				R.style.ElchemyDialogFragmentTheme);
	}
	
	private void bindButtons(){
		nowButton.setOnClickListener(new NewsNowListener(this));
		laterButton.setOnClickListener(new NewsLaterListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View dialog = inflater.inflate(R.layout.dialog_news, container);

		nowButton = dialog.findViewById(R.id.btn_now);
		laterButton = dialog.findViewById(R.id.btn_later);

		bindButtons();

		return dialog;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Arguments must be set before the dialog is shown, or getInt is called on null.
		Bundle args = getArguments();
		newsUpdate = args.getInt("com.ralmedor.elchemy.application.NEWS_UPDATE_KEY");
	}
}

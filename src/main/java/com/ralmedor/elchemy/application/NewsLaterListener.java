/*
 * The "later" button: closes the news dialog and saves nothing.
 */
package com.ralmedor.elchemy.application;

import android.view.View;

class NewsLaterListener implements View.OnClickListener {

	final NewsDialogFragment dialog;

	NewsLaterListener(NewsDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

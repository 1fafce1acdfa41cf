/*
 * Opens the fragment's item spinner on every touch event, not only a completed tap, and returns
 * false so the touched view still handles the event itself.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.view.MotionEvent;
import android.view.View;

class PerformClickTouchListener implements View.OnTouchListener {
	final TraitResearchFragment fragment;
	
PerformClickTouchListener(TraitResearchFragment fragment) {
	this.fragment = fragment;
}
@Override
public boolean onTouch(View v, MotionEvent event) {
	fragment.itemSpinner.performClick();
	return false;
}
}

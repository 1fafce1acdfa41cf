/*
 * Opens the third spinner's dropdown on any touch by performing a click on it, and returns false
 * so the spinner still handles the event itself.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.view.MotionEvent;
import android.view.View;

class Spinner3TouchListener implements View.OnTouchListener {
	final SimulationFragment fragment;
	
	Spinner3TouchListener(SimulationFragment fragment){
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.spinner3.performClick();
        return false;
    }
}

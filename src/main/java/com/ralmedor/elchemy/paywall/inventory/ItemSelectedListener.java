/*
 * Recomputes the fragment's outcomes whenever any spinner changes its selection. One instance
 * serves all three spinners, and losing a selection does nothing.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SimulationFragment fragment;
	
	ItemSelectedListener(SimulationFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View selectedView,
			int position, long id) {
		fragment.refreshOutcomes();		
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapter) {}
}

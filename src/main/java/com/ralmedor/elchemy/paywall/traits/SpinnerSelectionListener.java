/*
 * Keeps the trait slots in step with the item spinner: each selection reads the ItemGroup at the
 * chosen position and asks the fragment to show its slots, while clearing the selection changes
 * nothing.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final TraitResearchFragment fragment;
	
SpinnerSelectionListener(TraitResearchFragment fragment) {
	this.fragment = fragment;
}
@Override
public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	ItemGroup selectedGroup = (ItemGroup) fragment.itemSpinner.getItemAtPosition(position);
	fragment.showTraitSlots(selectedGroup);
}
@Override
public void onNothingSelected(AdapterView<?> parent) {
	// Ignore
}
}

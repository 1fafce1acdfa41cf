/*
 * Fills one research row: trait name and location icon, item label and icon from an ItemGroup, a
 * duration text, and a progress bar. Running research shows a countdown and a live bar in three
 * bright colours; finished research shows its total length, a full faded bar and one translucent
 * colour on all text. Both tests treat now equal to the end time as finished.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.ViewAlphaUtils;

class ResearchRowHolder {
	final TraitResearchAdapter adapter;
	private ImageView itemIcon, traitIcon;
	private TextView itemName, traitName, durationText;
	private ProgressBar durationBar;
	
public ResearchRowHolder(TraitResearchAdapter adapter, View view) {
	this.adapter = adapter;
	itemIcon = (ImageView) view.findViewById(R.id.item_icon);
	traitIcon = (ImageView) view.findViewById(R.id.trait_icon);
	itemName = (TextView) view.findViewById(R.id.item_name);
	traitName = (TextView) view.findViewById(R.id.trait_name);
	durationText = (TextView) view.findViewById(R.id.duration_text);
	durationBar = (ProgressBar) view.findViewById(R.id.duration_bar);
}

public void bind(Trait trait) {
	traitIcon.setImageResource(trait.getLocationIcon());
	traitName.setText(trait.getName());
	// A new ItemGroup on each bind, used only to look up the icon and label for the trait's item
	// type and category.
	ItemGroup group = new ItemGroup(adapter.activity, trait.getItemType(), trait.getItemCategory());
	itemIcon.setImageResource(group.getIconId());
	itemName.setText(group.getLabel());
	long time = System.currentTimeMillis();
	// Finished shows end minus start, the total length; running shows T - and the time left, e.g.
	// end 1,800,000 ms after now passes 1,800,000 to formatRemaining.
	if(time >= trait.getEndTime()) {
		durationText.setText(trait.formatRemaining(trait.getEndTime() - trait.getStartTime()));
	}
	else {
		durationText.setText("T - " + trait.formatRemaining(trait.getEndTime() - time));
	}
	if(trait.getEndTime() > time) {
		// Dividing by 4 before the int cast keeps long spans within int range: 30 days is
		// 2,592,000,000 ms, above Integer.MAX_VALUE, but 648,000,000 after scaling.
		int scaledDuration = (int)((trait.getEndTime() - trait.getStartTime()) / 4);
		// The +1 keeps max at least 1 even when start equals end.
		durationBar.setMax(scaledDuration + 1);
		// Example: start 0, end 4,000, now 2,000 gives max 1,001 and progress 500, about half
		// full.
		int progress = (int)((time - trait.getStartTime()) / 4);
		durationBar.setProgress(progress);
		ViewAlphaUtils.setViewAlpha(durationBar, 1.0f);
		itemName.setTextColor(adapter.activity.getResources().getColor(R.color.financial_yellow));
		traitName.setTextColor(adapter.activity.getResources().getColor(R.color.gold));
		durationText.setTextColor(adapter.activity.getResources().getColor(R.color.metallic_yellow));
	}
	else {
		// A 1 of 1 bar at 0.2 alpha reads as complete but dimmed.
		durationBar.setMax(1);
		durationBar.setProgress(1);
		ViewAlphaUtils.setViewAlpha(durationBar, 0.2f);
		int color = adapter.activity.getResources().getColor(R.color.white_gold_trans);
		itemName.setTextColor(color);
		traitName.setTextColor(color);
		durationText.setTextColor(color);
	}
}
}

/*
 * Looks up the four views of one group row once in the constructor, then bind can fill them again
 * and again from any ItemGroup without repeating findViewById.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class GroupItemHolder {
	private Context context;
	private TextView nameView,
		typeView,
		researchView;
	private ImageView iconView;
	
GroupItemHolder(Context context, View view) {
	this.context = context;
	iconView = (ImageView) view.findViewById(R.id.group_icon);
	nameView = (TextView) view.findViewById(R.id.group_name);
	typeView = (TextView) view.findViewById(R.id.group_type);
	researchView = (TextView) view.findViewById(R.id.group_research_current);
}

public void bind(ItemGroup group) {
	iconView.setImageResource(group.getIconId());
	nameView.setText(group.getLabel());
	// Enum name with underscores turned to spaces, so HEAVY_ARMOR shows as HEAVY ARMOR.
	typeView.setText(group.getCategory().name().replace("_", " "));
	// Converted to a String because setText with a bare int would be read as a string resource id.
	researchView.setText(String.valueOf(group.countResearched()));
}
}

/*
 * Holds the header views of one source group (icon, name, ingredient count, alliance icon, name
 * and colour), so the adapter can rebind a recycled header without repeated findViewById calls.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class SourceGroupViewHolder{
	
	final SourceExpandableAdapter adapter;
	
	private ImageView iconView;
	private ImageView allianceIconView;
	private TextView nameView;
	private TextView countView;
	private TextView allianceView;

	public SourceGroupViewHolder(SourceExpandableAdapter adapter, View parentView){
		this.adapter = adapter;
		iconView = (ImageView) parentView.findViewById(R.id.group_icon);
		allianceIconView = (ImageView) parentView.findViewById(R.id.group_ico_alliance);
		nameView = (TextView) parentView.findViewById(R.id.group_name);
		countView = (TextView) parentView.findViewById(R.id.group_ingredient_count);
		allianceView = (TextView) parentView.findViewById(R.id.group_alliance);
	}
	
	/**
	 * The adapter's int ingredient count widens to long here and is shown as plain digits, such as
	 * "3".
	 */
	public void setIngredientCount(long count){
		countView.setText(String.valueOf(count));
	}
	
	public void bindSource(IngredientSource source){
		nameView.setText(source.getName());
		iconView.setImageResource(source.getLocationIcon());
	}

	public void setAlliance(String factionColor, int allianceIcon, String allianceName) {
		allianceIconView.setImageResource(allianceIcon);
		allianceView.setText(allianceName);
		// Color.parseColor takes strings such as "#416072" from Faction, and throws
		// IllegalArgumentException on a string it cannot parse.
		allianceView.setTextColor(Color.parseColor(factionColor));
	}
}

/*
 * Holds the icon, name and tag views of one ingredient row, so the adapter can rebind a recycled
 * row without looking the views up again. setTag colours the name and labels the row by ingredient
 * kind.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class SourceChildViewHolder{

	final SourceExpandableAdapter adapter;
	
	private ImageView iconView;
	private TextView nameView;
	private TextView tagView;
	
	public SourceChildViewHolder(SourceExpandableAdapter adapter, View parentView){
		this.adapter = adapter;
		iconView = (ImageView) parentView.findViewById(R.id.item_icon);
		nameView = (TextView) parentView.findViewById(R.id.item_name);
		tagView = (TextView) parentView.findViewById(R.id.item_tag);
	}

	public void setIcon(int resId){
		iconView.setImageResource(resId);
	}

	/**
	 * A solvent gets the solvent tag in metallic blue, a reagent gets the reagent tag in metallic
	 * yellow, and neither gets the recipe tag in metallic green.
	 */
	public void setTag(Context context, boolean isSolvent, boolean isReagent) {
		// Solvents and reagents share the logo blue name colour, and solvent wins if both flags
		// are true. SourceExpandableAdapter always passes !isSolvent as isReagent, so from there
		// the recipe branch is never reached. The name colour is read through the adapter's
		// activity and the tag colour through the given context.
		if(isSolvent || isReagent){
			nameView.setTextColor(adapter.activity.getResources().getColor(R.color.logo_blue));
			if(isSolvent){
				tagView.setText(R.string.solvent);
				tagView.setTextColor(context.getResources().getColor(R.color.metallic_blue));
			}else{
				tagView.setText(R.string.reagent);
				tagView.setTextColor(context.getResources().getColor(R.color.metallic_yellow));
			}
		}else{
			nameView.setTextColor(adapter.activity.getResources().getColor(R.color.logo_green));
			tagView.setText(R.string.recipe);
			tagView.setTextColor(context.getResources().getColor(R.color.metallic_green));
		}
	}

	public void setName(String name) {
		nameView.setText(name);
	}
}

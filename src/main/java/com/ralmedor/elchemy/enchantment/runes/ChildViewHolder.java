/*
 * Caches the icon and name views of one inflated glyph row so the adapter can refill a recycled
 * row without looking them up again.
 */
package com.ralmedor.elchemy.enchantment.runes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class ChildViewHolder {

	private ImageView icon;
	private TextView name;
	final RuneListAdapter adapter;

	public ChildViewHolder(RuneListAdapter adapter, View parent) {
		this.adapter = adapter;
		icon = (ImageView) parent.findViewById(R.id.item_icon);
		name = (TextView) parent.findViewById(R.id.item_name);

	}

	public void setIcon(int iconResId) {
		icon.setImageResource(iconResId);
	}

	public void setName(String text) {
		name.setText(text);
	}

}

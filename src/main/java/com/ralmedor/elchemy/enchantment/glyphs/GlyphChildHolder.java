/*
 * Holds the icon and name views of one rune row, so a recycled row can be rebound without looking
 * them up again.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class GlyphChildHolder {
	
	private ImageView icon;
	private TextView name;
	final GlyphListAdapter adapter;

	public GlyphChildHolder(GlyphListAdapter adapter, View view) {
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(R.id.item_icon);
		name = (TextView) view.findViewById(R.id.item_name);
	}

	public void setIconResource(int resourceId) {
		icon.setImageResource(resourceId);
	}

	public void setName(String text) {
		name.setText(text);
	}

}

/*
 * Holds the views of one glyph group row and fills them from a glyph: name, location icon, colored
 * kind label, and the aspect rune's quality.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class GlyphGroupHolder {
	
	private ImageView icon;
	private TextView name;
	private TextView type;
	private TextView translation;
	final GlyphListAdapter adapter;

	public GlyphGroupHolder(GlyphListAdapter adapter, View view) {
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(R.id.group_icon);
		name = (TextView) view.findViewById(R.id.group_name);
		type = (TextView) view.findViewById(R.id.group_type);
		translation = (TextView) view.findViewById(R.id.group_translation);
	}

	public void setIconResource(int resourceId) {
		icon.setImageResource(resourceId);
	}

	/**
	 * The translation view gets the aspect rune's quality name in lowercase, not a translation
	 * string.
	 */
	public void bind(Context context, EnchantmentGlyph glyph) {
		setName(glyph.getName());
		setIconResource(glyph.getLocationIcon());
		setTypeColor(context, glyph.getPrimaryKind());
		setTranslation(glyph.getAspect().getQuality().name().toLowerCase());
	}

	/**
	 * The label shows the enum name as is; ARMOR is green, WEAPON is blue, and every other kind
	 * (JEWELERY) is yellow.
	 */
	public void setTypeColor(Context context, GlyphKind kind) {
		type.setText(kind.name());
		switch ( kind ) {
		case ARMOR:
			type.setTextColor(context.getResources().getColor(R.color.metallic_green));
			break;
		case WEAPON:
			type.setTextColor(context.getResources().getColor(R.color.metallic_blue));
			break;
		default:
			type.setTextColor(context.getResources().getColor(R.color.metallic_yellow));
			break;
		}
	}

	public void setName(String glyph_name) {
		name.setText(glyph_name);
	}

	public void setTranslation(String string) {
		translation.setText(string);
	}

}

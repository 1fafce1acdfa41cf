/*
 * Caches the icon and three text views of an inflated rune header row and fills them from a rune
 * in one bind call. The type label shows the enum name and is coloured by type: red for aspect,
 * blue for potency and yellow otherwise.
 */
package com.ralmedor.elchemy.enchantment.runes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class GroupViewHolder {

	private ImageView icon;
	private TextView name, type, translation;
	final RuneListAdapter adapter;

	public GroupViewHolder(RuneListAdapter adapter, View parent) {
		this.adapter = adapter;
		icon = (ImageView) parent.findViewById(R.id.group_icon);
		name = (TextView) parent.findViewById(R.id.group_name);
		type = (TextView) parent.findViewById(R.id.group_type);
		translation = (TextView) parent.findViewById(R.id.group_translation);
	}

	public void setIcon(int iconResId) {
		icon.setImageResource(iconResId);
	}

	public void bind(Context context, EnchantmentRune rune) {
		setName(rune.getName());
		setIcon(rune.getLocationIcon());
		bindType(context, rune.getRuneType());
		setTranslation(rune.getTranslation());
	}

	public void bindType(Context context, RuneType runeType) {
		// Shows the raw constant name, such as ASPECT, not a localised string.
		type.setText(runeType.name());
		switch (runeType) {
		case ASPECT:
			type.setTextColor(context.getResources().getColor(
					R.color.metallic_red));
			break;
		case POTENCY:
			type.setTextColor(context.getResources().getColor(
					R.color.metallic_blue));
			break;
		// Covers ESSENCE, the only remaining type.
		default:
			type.setTextColor(context.getResources().getColor(
					R.color.metallic_yellow));

		}
	}

	public void setName(String text) {
		name.setText(text);
	}

	public void setTranslation(String text) {
		translation.setText(text);
	}

}

/*
 * Forwards a click on a glyph row to the adapter's listener with the group position, rune and
 * glyph captured when the row was bound.
 */
package com.ralmedor.elchemy.enchantment.runes;

import android.view.View;

import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;

class ChildClickListener implements View.OnClickListener {

	final RuneListAdapter adapter;
	final int groupPosition;
	final EnchantmentRune rune;
	final EnchantmentGlyph glyph;

	ChildClickListener(RuneListAdapter adapter, int groupPosition,
			EnchantmentRune rune, EnchantmentGlyph glyph) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.rune = rune;
		this.glyph = glyph;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time; with no listener the click is ignored.
		if (adapter.listener != null)
			adapter.listener.onGlyphClicked(v, groupPosition, rune, glyph);
	}

}

/*
 * Click handler for one rune row under a glyph, carrying the group position, glyph and rune
 * captured when the row was bound.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import android.view.View;

import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;

class GlyphClickListener implements View.OnClickListener {

	final GlyphListAdapter adapter;
	final int position;
	final EnchantmentGlyph glyph;
	final EnchantmentRune rune;
	
	GlyphClickListener(GlyphListAdapter adapter, int position, EnchantmentGlyph glyph, EnchantmentRune rune) {
		this.adapter = adapter;
		this.position = position;
		this.glyph = glyph;
		this.rune = rune;
	}

	/**
	 * The adapter's listener field is read at click time, so a listener set after binding still
	 * receives the click, and a null one drops it.
	 */
	@Override
	public void onClick(View view) {
		if( adapter.listener != null ) {
			adapter.listener.onRuneClicked(view, position, glyph, rune);
		}
	}

}

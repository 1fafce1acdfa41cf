/*
 * Single-element glyph list the adapter installs when one glyph is picked, keeping that glyph and
 * its adapter as fields.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import java.util.ArrayList;

class GlyphSingletonList extends ArrayList<EnchantmentGlyph> {
	
	final GlyphListAdapter adapter;
	final EnchantmentGlyph glyph;
	
	GlyphSingletonList(GlyphListAdapter adapter, EnchantmentGlyph item) {
		super();
		this.adapter = adapter;
		this.glyph = item;
		add(item);
	}

}

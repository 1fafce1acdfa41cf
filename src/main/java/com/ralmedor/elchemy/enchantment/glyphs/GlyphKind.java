/*
 * Three item kinds a glyph can target, used to pick its icon and label color.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

public enum GlyphKind {
	JEWELERY, WEAPON, ARMOR
}

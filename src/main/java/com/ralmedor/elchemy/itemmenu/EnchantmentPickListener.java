/*
 * Callbacks fired when a glyph or a rune is picked, each receiving the picked item.
 */
package com.ralmedor.elchemy.itemmenu;

import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;

public interface EnchantmentPickListener {

    public void onGlyphPicked(EnchantmentGlyph glyph);

    public void onRunePicked(EnchantmentRune rune);


}

/*
 * Item-menu presenter for the glyph screen that also keeps a reference to the GlyphFragment that
 * created it.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;

class GlyphListener extends ItemMenuPresenter<EnchantmentGlyph> {

	final GlyphFragment fragment;

	GlyphListener(GlyphFragment fragment, SearchListFragment listFragment) {
		super(listFragment);
		this.fragment = fragment;
	}

}

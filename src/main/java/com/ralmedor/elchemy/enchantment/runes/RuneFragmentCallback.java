/*
 * Passed to the rune adapter as its click listener; hands the search fragment to the presenter
 * base and keeps the rune fragment.
 */
package com.ralmedor.elchemy.enchantment.runes;

import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;

class RuneFragmentCallback extends ItemMenuPresenter<EnchantmentRune> {

	final RuneListFragment fragment;

	RuneFragmentCallback(RuneListFragment fragment, SearchListFragment listFragment) {
		super(listFragment);
		this.fragment = fragment;
	}

}

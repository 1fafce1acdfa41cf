/*
 * A one-element rune list holding the picked rune, which the adapter shows when a rune is picked.
 */
package com.ralmedor.elchemy.enchantment.runes;

import java.util.ArrayList;

class SingleRuneList extends ArrayList<EnchantmentRune> {

	final EnchantmentRune rune;

	final RuneListAdapter adapter;

	SingleRuneList(RuneListAdapter adapter, EnchantmentRune rune) {
		this.adapter = adapter;
		this.rune = rune;
		add(rune);
	}

}

package com.ralmedor.elchemy.enchantment.runes;

/**
 * Quality of an aspect rune, from white up to gold.
 */
public enum RuneQuality {
	/**
	 * Names are stored as text in the quality column, so renaming a constant breaks reading saved
	 * rows.
	 */
	WHITE, GREEN, BLUE, PURPLE, GOLD;
}

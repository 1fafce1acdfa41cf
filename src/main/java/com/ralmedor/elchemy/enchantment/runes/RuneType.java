package com.ralmedor.elchemy.enchantment.runes;

/**
 * Types of runes: aspect, essence and potency.
 */
public enum RuneType {

	/**
	 * Stored by name in the rune_type column and the parcel, so constants must not be renamed.
	 */
	ASPECT, ESSENCE, POTENCY;

}

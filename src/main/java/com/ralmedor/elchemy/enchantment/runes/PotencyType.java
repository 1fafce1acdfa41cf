package com.ralmedor.elchemy.enchantment.runes;

/**
 * Whether a potency rune is additive or subtractive.
 */
public enum PotencyType {
	/**
	 * Only SUBTRACTIVE makes isSubtractive return true; a null type counts as not subtractive.
	 */
	ADDITIVE, SUBTRACTIVE;
}

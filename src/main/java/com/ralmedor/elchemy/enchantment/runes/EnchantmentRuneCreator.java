/*
 * Rebuilds runes from a Parcel for the CREATOR field; both interface methods just forward to the
 * parcel constructor and a plain array allocation.
 */
package com.ralmedor.elchemy.enchantment.runes;

import android.os.Parcel;
import android.os.Parcelable;

final class EnchantmentRuneCreator implements
		Parcelable.Creator<EnchantmentRune> {

	public EnchantmentRune createRune(Parcel source) {
		return new EnchantmentRune(source);
	}

	public EnchantmentRune[] createArray(int size) {
		return new EnchantmentRune[size];
	}

	@Override
	public EnchantmentRune createFromParcel(Parcel in) {
		return createRune(in);
	}

	@Override
	public EnchantmentRune[] newArray(int size) {
		return createArray(size);
	}

}

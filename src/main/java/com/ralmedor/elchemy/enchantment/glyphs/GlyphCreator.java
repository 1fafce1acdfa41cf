/*
 * Parcelable factory for EnchantmentGlyph; the overridden methods delegate to helpers that call
 * the package-private Parcel constructor and allocate typed arrays.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import android.os.Parcel;
import android.os.Parcelable;

final class GlyphCreator implements Parcelable.Creator<EnchantmentGlyph> {
	
	public EnchantmentGlyph createGlyph(Parcel parcel) {
		return new EnchantmentGlyph(parcel);
	}
	
	public EnchantmentGlyph[] newGlyphArray(int size){
		return new EnchantmentGlyph[size];
	}

	@Override
	public EnchantmentGlyph createFromParcel(Parcel parcel) {
		return createGlyph(parcel);
	}

	@Override
	public EnchantmentGlyph[] newArray(int size) {
		return newGlyphArray(size);
	}
	
}

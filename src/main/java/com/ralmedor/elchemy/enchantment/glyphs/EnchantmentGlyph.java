/*
 * Models a glyph made of three runes (aspect, essence, potency) that can be saved, reloaded from a
 * cursor and passed between components as a Parcelable. When no name is supplied, it builds one
 * from the potency and essence runes. The potency's type decides whether the essence's additive or
 * subtractive word and kind are used. The name, icon, kind and rune list feed the glyph list rows,
 * and equality rests on the name alone.
 */
package com.ralmedor.elchemy.enchantment.glyphs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.GlyphUris;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.enchantment.runes.PotencyType;

import java.util.ArrayList;
import java.util.List;

public class EnchantmentGlyph extends ElchemyBean implements Parcelable {

	private EnchantmentRune aspect;
	private EnchantmentRune essence;
	private EnchantmentRune potency;
	private String name;
	
	public static final Parcelable.Creator<EnchantmentGlyph> CREATOR = new GlyphCreator();

	/**
	 * Each rune is loaded by the id stored in its column, and the stored name is passed on so
	 * buildName runs only if that column is null. The cursor is then given to the inherited
	 * loadFromCursor.
	 */
	public EnchantmentGlyph(Context context, Cursor cursor) {
		this(context,
			EnchantmentRune.loadRune(context, cursor.getLong(cursor.getColumnIndex("aspect"))),
			EnchantmentRune.loadRune(context, cursor.getLong(cursor.getColumnIndex("essence"))),
			EnchantmentRune.loadRune(context, cursor.getLong(cursor.getColumnIndex("potency"))),
			cursor.getString(cursor.getColumnIndex("name")));
		loadFromCursor(cursor);
	}
	
	public EnchantmentGlyph(Context context, EnchantmentRune aspect, EnchantmentRune essence, EnchantmentRune potency) {
		this(context, aspect, essence, potency, null);
	}

	/**
	 * A null name makes buildName derive one, so potency and essence must then be non-null.
	 */
	public EnchantmentGlyph(Context context, EnchantmentRune aspect, EnchantmentRune essence, EnchantmentRune potency, String name) {
		this.name = name;
		this.aspect = aspect;
		this.essence = essence;
		this.potency = potency;
		if( this.name == null ) {
			buildName();
		}
	}
	
	/**
	 * Reads fields in the exact order writeToParcel writes them: id, name, aspect, essence,
	 * potency. The rune class loader lets readParcelable rebuild the runes.
	 */
	EnchantmentGlyph(Parcel parcel) {
		setId(parcel.readLong());
		name = parcel.readString();
		ClassLoader loader = EnchantmentRune.class.getClassLoader();
		aspect = parcel.readParcelable(loader);
		essence = parcel.readParcelable(loader);
		potency = parcel.readParcelable(loader);
	}

	/**
	 * Example: potency word "P" with ADDITIVE type, essence type WEAPON and word "E" gives "P
	 * weapon glyph of E". Any other potency type takes the essence's subtractive type and word
	 * instead.
	 */
	private void buildName() {
		name = potency.getGlyphWord() + " ";
		if( PotencyType.ADDITIVE.equals(potency.getPotencyType()) ) {
			name += essence.getGlyphType().name().toLowerCase();
		} else {
			name += essence.getSubtractiveGlyphType().name().toLowerCase();
		}
		name += " glyph of ";
		if( PotencyType.ADDITIVE.equals(potency.getPotencyType()) ) {
			name += essence.getGlyphWord();
		} else {
			name += essence.getSubtractiveGlyphWord();
		}
		essence.getTranslation();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here must match the Parcel constructor, or fields are read into the wrong slots.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(getId());
		parcel.writeString(name);
		parcel.writeParcelable(aspect, 0);
		parcel.writeParcelable(essence, 0);
		parcel.writeParcelable(potency, 0);
	}

	@Override
	protected String getTableName() {
		return "glyph";
	}

	/**
	 * Stores each rune as its id, which is what the cursor constructor reads back through
	 * loadRune.
	 */
	@Override
	protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues values) {
		values.put("name", name);
		values.put("aspect", aspect.getId());
		values.put("essence", essence.getId());
		values.put("potency", potency.getId());
		return values;
	}

	@Override
	protected void onSaved(Context context, SQLiteDatabase db, long id) { }

	@Override
	public void onChanged(AlchemyDataCache cache) {
		cache.updateGlyph(this);
	}

	/**
	 * Two glyphs with the same name are equal whatever their ids or runes, and hashCode uses the
	 * same name to stay consistent.
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && (o instanceof EnchantmentGlyph) && getName().equals(((EnchantmentGlyph)o).getName());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	public String getName() {
		return name;
	}

	/**
	 * Starts from the armor icon. WEAPON switches to the weapon icon, and any other kind
	 * (JEWELERY) switches to the jewelery icon. A subtractive potency reads the essence's
	 * subtractive type instead.
	 */
	public int getLocationIcon() {
		int icon = R.drawable.glyph_armor;
		if( potency.isSubtractive() ) {
			switch ( essence.getSubtractiveGlyphType() ) {
			case ARMOR: 
				break;
			case WEAPON: 
				icon = R.drawable.glyph_weapon;
				break;
			default:
				icon = R.drawable.glyph_jewelery;
				break;
			}
		} else {
			switch ( essence.getGlyphType() ) {
				case ARMOR: 
					break;
				case WEAPON: 
					icon = R.drawable.glyph_weapon;
					break;
				default:
					icon = R.drawable.glyph_jewelery;
					break;
			}
		}
		return icon;
	}
	
	/**
	 * Uses the same ADDITIVE test as buildName, so the kind shown matches the word in the name.
	 */
	public GlyphKind getPrimaryKind() {
		return PotencyType.ADDITIVE.equals(potency.getPotencyType()) ?
				essence.getGlyphType() :
					essence.getSubtractiveGlyphType();
	}

	@Override
	protected Uri getContentUri() {
		return GlyphUris.uri;
	}
	
	/**
	 * Builds a new list on each call in a fixed order, index 0 aspect, 1 essence, 2 potency; the
	 * adapter uses these indices as child positions.
	 */
	public List<EnchantmentRune> getRunes() {
		List<EnchantmentRune> runes = new ArrayList<EnchantmentRune>();
		runes.add(aspect);
		runes.add(essence);
		runes.add(potency);
		return runes;
	}

	public EnchantmentRune getAspect() {
		return aspect;
	}

}

/*
 * Holds one rune and moves it between three forms: a cursor row, a ContentValues row for saving,
 * and a Parcel. The rune type decides which fields carry meaning: aspect runes use quality and
 * improvement level, potency runes use level, glyph word and potency type, and essence runes use
 * two glyph kinds and two words. Both the cursor and parcel constructors branch on that type, and
 * the parcel read order must match writeToParcel field for field. Glyph lists and lookups by id go
 * through the shared AlchemyDataCache.
 */
package com.ralmedor.elchemy.enchantment.runes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ResourceLookup;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.RuneUri;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.glyphs.GlyphKind;

import java.util.List;

/**
 * A rune of the enchantment system, of aspect, essence or potency type, with
 * the glyphs that belong to it.
 */
public class EnchantmentRune extends ElchemyBean implements Parcelable {

	/**
	 * Serves as identity, since equals and hashCode compare only this, and it selects the icon.
	 */
	private String name;

	private String translation;

	private RuneQuality quality;

	private RuneType runeType;

	private String glyphWord;

	/**
	 * Set for aspect and potency runes; essence runes keep 0, which is still saved.
	 */
	private int improvementLevel;

	private boolean modified = false;

	private GlyphKind subtractiveGlyphType;

	private GlyphKind glyphType;

	private String subtractiveGlyphWord;

	private int iconResId;

	private PotencyType potencyType;

	public EnchantmentRune(Context context, String name, String translation,
			RuneType type) {
		this.name = name;
		this.translation = translation;
		runeType = type;
		// Looks up a "rune" drawable variant for this name, passing the launcher icon as the
		// default.
		iconResId = ResourceLookup.getVariantDrawableId(context, "rune", name,
				R.drawable.ic_launcher);
	}

	/**
	 * Reads the shared columns through the main constructor, then only the columns of this rune
	 * type; valueOf throws on a null or unknown string, so every row needs a valid rune_type.
	 */
	public EnchantmentRune(Context context, Cursor cursor) {
		this(context, cursor.getString(cursor.getColumnIndex("name")), cursor
				.getString(cursor.getColumnIndex("translation")), RuneType
				.valueOf(cursor.getString(cursor.getColumnIndex("rune_type"))));
		loadFromCursor(cursor);
		switch (getRuneType()) {
		case ASPECT: {
			// Each setter also sets modified, so a rune freshly loaded from a cursor is already
			// marked modified.
			setAspect(RuneQuality.valueOf(cursor.getString(cursor
					.getColumnIndex("quality"))), cursor.getInt(cursor
					.getColumnIndex("improvement_level")));
			break;
		}
		case ESSENCE: {

			setGlyphs(
					GlyphKind.valueOf(cursor.getString(cursor
							.getColumnIndex("subtractive_glyph_type"))),
					cursor.getString(cursor
							.getColumnIndex("subtractive_glyph_word")),
					GlyphKind.valueOf(cursor.getString(cursor
							.getColumnIndex("glyph_type"))), cursor
							.getString(cursor.getColumnIndex("glyph_word")));
			break;
		}
		case POTENCY: {
			setPotency(cursor.getInt(cursor.getColumnIndex("improvement_level")),
					cursor.getString(cursor.getColumnIndex("glyph_word")),
					PotencyType.valueOf(cursor.getString(cursor
							.getColumnIndex("potency_type"))));
			break;
		}
		}
	}

	/**
	 * Reads in the exact order writeToParcel writes: id, icon, name, translation, type, then that
	 * type's fields. Unlike the cursor path, modified stays false.
	 */
	EnchantmentRune(Parcel p) {
		setId(p.readLong());
		iconResId = p.readInt();
		name = p.readString();
		translation = p.readString();
		runeType = RuneType.valueOf(p.readString());
		switch (runeType) {
		case ASPECT: {
			quality = RuneQuality.valueOf(p.readString());
			improvementLevel = p.readInt();
			break;
		}
		case POTENCY: {
			improvementLevel = p.readInt();
			glyphWord = p.readString();
			potencyType = PotencyType.valueOf(p.readString());
			break;
		}
		// Reached only by ESSENCE: both kinds are read before both words.
		default:
			subtractiveGlyphType = GlyphKind.valueOf(p.readString());
			glyphType = GlyphKind.valueOf(p.readString());
			glyphWord = p.readString();
			subtractiveGlyphWord = p.readString();
			break;
		}
	}

	/**
	 * Enum columns are put only when set, so a null enum leaves its column out, while text columns
	 * and the level are always put.
	 */
	@Override
	protected ContentValues buildValues(Context context,
			SQLiteDatabase database, ContentValues values) {
		values.put("name", name);
		values.put("translation", translation);
		values.put("rune_type", runeType.name());
		if (quality != null)
			values.put("quality", quality.name());
		values.put("improvement_level", improvementLevel);
		values.put("glyph_word", glyphWord);
		values.put("subtractive_glyph_word", subtractiveGlyphWord);
		if (subtractiveGlyphType != null)
			values.put("subtractive_glyph_type", subtractiveGlyphType.name());
		values.put("glyph_word", glyphWord);
		if (subtractiveGlyphType != null)
			values.put("glyph_type", glyphType.name());
		if (potencyType != null)
			values.put("potency_type", potencyType.name());
		return values;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Not held on the rune; every call asks the cache, and the adapter calls it for each count and
	 * child row.
	 */
	public List<EnchantmentGlyph> getGlyphs(Context context) {
		return AlchemyDataCache.getInstance()
				.getGlyphsForRune(context, this);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getLocationIcon() {
		return iconResId;
	}

	@Override
	protected Uri getContentUri() {
		return RuneUri.uri;
	}

	/**
	 * Equality compares names.
	 */
	@Override
	public boolean equals(Object o) {
		// Two runes with the same name are equal whatever their id or type; a non-null name is
		// assumed.
		return o != null && o instanceof EnchantmentRune
				&& getName().equals(((EnchantmentRune) o).getName());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	@Override
	protected void onSaved(Context context, SQLiteDatabase db, long rowId) {
	}

	public String getGlyphWord() {
		return glyphWord;
	}

	public String getTranslation() {
		return translation;
	}

	public RuneType getRuneType() {
		return runeType;
	}

	public RuneQuality getQuality() {
		return quality;
	}

	/**
	 * Only potency runes set potencyType, so every other type reports false.
	 */
	public boolean isSubtractive() {
		return PotencyType.SUBTRACTIVE.equals(potencyType);
	}

	public GlyphKind getSubtractiveGlyphType() {
		return subtractiveGlyphType;
	}

	public GlyphKind getGlyphType() {
		return glyphType;
	}

	@Override
	public void onChanged(AlchemyDataCache cache) {
		cache.updateRune(this);
	}

	@Override
	public String getSubtitle() {
		return getTranslation();
	}

	/**
	 * Returns the word of the subtractive glyph of an essence rune.
	 */
	public String getSubtractiveGlyphWord() {
		return subtractiveGlyphWord;
	}

	public PotencyType getPotencyType() {
		return potencyType;
	}

	public static final Parcelable.Creator<EnchantmentRune> CREATOR = new EnchantmentRuneCreator();

	/**
	 * The enums for this rune's type must be set, because name() on a null enum throws here.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getId());
		dest.writeInt(iconResId);
		dest.writeString(name);
		dest.writeString(translation);
		dest.writeString(runeType.name());
		switch (runeType) {
		case ASPECT: {
			dest.writeString(quality.name());
			dest.writeInt(improvementLevel);
			break;
		}

		case POTENCY: {
			dest.writeInt(improvementLevel);
			dest.writeString(glyphWord);
			dest.writeString(potencyType.name());
			break;
		}

		default:// Glyph for ESSENCE
			dest.writeString(subtractiveGlyphType.name());
			dest.writeString(glyphType.name());
			dest.writeString(glyphWord);
			dest.writeString(subtractiveGlyphWord);
			break;
		}

	}

	public static EnchantmentRune loadRune(Context context, long id) {
		return AlchemyDataCache.getInstance().findRune(context, id);
	}

	public void setPotency(int level, String glyphWord, PotencyType type) {
		improvementLevel = level;
		this.glyphWord = glyphWord;
		potencyType = type;
		modified = true;
	}

	public void setAspect(RuneQuality quality, int level) {
		this.quality = quality;
		improvementLevel = level;
		modified = true;
	}

	/**
	 * Takes the subtractive kind and word, then the main kind and word, while the parcel layout
	 * writes both kinds before both words.
	 */
	public void setGlyphs(GlyphKind subtractiveKind,
			String subtractiveWord, GlyphKind glyphKind, String glyphWord) {
		subtractiveGlyphType = subtractiveKind;
		glyphType = glyphKind;
		this.glyphWord = glyphWord;
		subtractiveGlyphWord = subtractiveWord;
		modified = true;
	}

	@Override
	protected String getTableName() {
		return "rune";
	}

}

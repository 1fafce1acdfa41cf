/*
 * A named alchemy affect that is either positive or negative and has an icon. Through ElchemyBean
 * it is saved as a row of the affect table with affectname and is_negative columns, and as a
 * Parcelable it travels between components. It can be built from a cursor, from a name and flag,
 * or from a parcel, and equality and hashing use the name alone.
 */
package com.ralmedor.elchemy.alchemy.affects;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ResourceLookup;
import com.ralmedor.elchemy.datasource.AffectUris;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;

public class AlchemyAffect extends ElchemyBean implements Parcelable {
    public static final Creator<AlchemyAffect> CREATOR = new AlchemyAffectCreator();
    private String name;
    boolean negative;
    private int iconResId;

    public AlchemyAffect(Context context, Cursor cursor) {
        // The cursor must hold affectname and is_negative columns; only a stored 1 counts as
        // negative. loadFromCursor then fills the base class fields.
        this(context,
             cursor.getString(cursor.getColumnIndex("affectname")),
             cursor.getInt(cursor.getColumnIndex("is_negative")) == 1
        );
        loadFromCursor(cursor);
    }

    public AlchemyAffect(Context context, String name, boolean isNegative) {
        super();
        this.name = name;
        this.negative = isNegative;
        // The icon is looked up from the name, with ic_launcher given as the default.
        iconResId = ResourceLookup.getVariantDrawableId(context, "aff", name, R.drawable.ic_launcher);
    }

    @Override
    protected String getTableName() {
        return "affect";
    }

    @Override
    protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues values) {
        values.put("affectname", name);
        // The boolean is stored by SQLite as 1 or 0, which matches the == 1 check when reading.
        values.put("is_negative", negative);
        return values;
    }

    @Override
    protected void onSaved(Context context, SQLiteDatabase db, long id) {

    }

    @Override
    public void onChanged(AlchemyDataCache cache) {
        cache.updateAffect(this);
    }

    public boolean isNegative() {
        return negative;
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
        return AffectUris.uri;
    }

    /**
     * Reads id, then icon, then name, then negative. This order must match writeToParcel exactly.
     */
    AlchemyAffect(Parcel parcel) {
        setId(parcel.readLong());
        iconResId = parcel.readInt();
        name = parcel.readString();
        negative = parcel.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two affects with the same name are equal whatever their id or sign; a null name makes
        // equals and hashCode throw.
        return o != null && o instanceof AlchemyAffect && getName().equals(((AlchemyAffect)o).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeInt(iconResId);
        dest.writeString(name);
        // Written as 1 or 0, since the parcel constructor counts only 1 as negative.
        dest.writeInt(negative ? 1 : 0);
    }

}

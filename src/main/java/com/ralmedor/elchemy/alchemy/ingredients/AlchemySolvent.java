/*
 * Solvent ingredient: it carries no affects, so its parcel holds only the five base fields and its
 * row is written with solvent 1 plus name and unit price. Equality, hashing and change
 * notification mirror the reagent class, with the cache told through updateSolvent.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Java Bean object representing an Alchemy solvent ingredient
 *
 */
public class AlchemySolvent extends AbstractIngredientBean {

    /**
     * Solvent from the db.
     * @param cursor
     */
    public AlchemySolvent(Context context, Cursor cursor) {
        super(context, cursor);
    }

    /**
     * Field order must match writeToParcel: id, icon, name, stock, price.
     */
    private AlchemySolvent(Parcel in) {
        super();
        setId(in.readLong());
        setIconResId(in.readInt());
        setName(in.readString());
        setStock(in.readLong());
        setUnitPrice(in.readLong());

    }

    /**
     * Solvent not yet persisted.
     * @param name
     */
    public AlchemySolvent(String name) {
        super(name);
    }

    /**
     * Unlike a reagent, no affect columns are written; stock is still saved separately by the base
     * class's onSaved.
     */
    @Override
    protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues values) {
        values.put("solvent", 1);
        values.put("name", getName());
        values.put("unit_price", getUnitPrice());
        return values;
    }

    /**
     * Adding an affect prints a stack trace and leaves the solvent unchanged; no exception reaches
     * the caller.
     */
    @Override
    public void addAffect(AlchemyAffect affect) {
        new Exception("Solvents do not have affects, cannot add " + affect.getName()).printStackTrace();
    }

    @Override
    public void onChanged(AlchemyDataCache cache) {
        cache.updateSolvent(this);
    }

    /**
     * Equality is by name only, as for reagents.
     */
    @Override
    public boolean equals(Object other) {
        return null != other
                && other instanceof IAlchemyIngredient
                && getName().equals(((IAlchemyIngredient) other).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    /**
     * A fresh empty list each time, so the adapter's affect filter never matches a solvent.
     */
    @Override
    public List<AlchemyAffect> getAffects() {
        return new ArrayList<AlchemyAffect>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeInt(getLocationIcon());
        dest.writeString(getName());
        dest.writeLong(getStock());
        dest.writeLong(getUnitPrice());
    }

    public static final Parcelable.Creator<AlchemySolvent> CREATOR = new Parcelable.Creator<AlchemySolvent>() {
        public AlchemySolvent createFromParcel(Parcel in) {
            return new AlchemySolvent(in);
        }

        public AlchemySolvent[] newArray(int size) {
            return new AlchemySolvent[size];
        }
    };
}

/*
 * Reagent ingredient with up to four affect slots, filled from the affect1 to affect4 columns of
 * its row, from a parcel, or in order by addAffect. Saving writes each present affect's id, saving
 * any affect not yet stored first, and marks the row with solvent 0. Equality and hashing go by
 * name alone, so a reagent equals any IAlchemyIngredient with the same name, solvents included.
 * The parcel constructor and writeToParcel must keep the same field order.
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
 * Alchemy ingredient that can have up to 4 magical affects associated with it.
 *
 */
public class AlchemyReagent extends AbstractIngredientBean {

    private AlchemyAffect firstAffect;
    private AlchemyAffect secondAffect;
    private AlchemyAffect thirdAffect;
    private AlchemyAffect fourthAffect;

    /**
     * Reagent from the db.
     * @param cursor
     */
    public AlchemyReagent(Context context, Cursor cursor) {
        super(context, cursor);
        // Each affect column holds an id that the cache resolves to an AlchemyAffect.
        AlchemyDataCache cache = AlchemyDataCache.getInstance();

        firstAffect = cache.findAffect(context,
                cursor.getLong(cursor.getColumnIndex("affect1")));
        secondAffect = cache.findAffect(context,
                cursor.getLong(cursor.getColumnIndex("affect2")));
        thirdAffect = cache.findAffect(context,
                cursor.getLong(cursor.getColumnIndex("affect3")));
        fourthAffect = cache.findAffect(context,
                cursor.getLong(cursor.getColumnIndex("affect4")));

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, icon, name, stock, price,
     * then the four affects. Changing one side without the other misreads every later field.
     */
    private AlchemyReagent(Parcel in) {
        super();
        setId(in.readLong());
        setIconResId(in.readInt());
        setName(in.readString());
        setStock(in.readLong());
        setUnitPrice(in.readLong());
        // Affects are read with their own class loader; a slot written as null comes back null, so
        // empty slots survive the round trip.
        ClassLoader loader = AlchemyAffect.class.getClassLoader();
        firstAffect = (AlchemyAffect) in.readParcelable(loader);
        secondAffect = (AlchemyAffect) in.readParcelable(loader);
        thirdAffect = (AlchemyAffect) in.readParcelable(loader);
        fourthAffect = (AlchemyAffect) in.readParcelable(loader);
    }

    /**
     * Create a new reagent prior to persisting in the database.
     * @param name
     */
    public AlchemyReagent(String name) {
        super(name);
    }

    /**
     * An affect whose id is still -1 is saved first, so the id put in the column is the stored
     * one. A null slot leaves its column out of the values.
     */
    @Override
    protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues values) {
        if (null != firstAffect) {
            if (-1 == firstAffect.getId()) {
                firstAffect.save(context, db);
            }

            values.put("affect1", firstAffect.getId());
        }

        if (null != secondAffect) {
            if (-1 == secondAffect.getId()) {
                secondAffect.save(context, db);
            }

            values.put("affect2", secondAffect.getId());
        }

        if (null != thirdAffect) {
            if (-1 == thirdAffect.getId()) {
                thirdAffect.save(context, db);
            }

            values.put("affect3", thirdAffect.getId());
        }

        if (null != fourthAffect) {
            if (-1 == fourthAffect.getId()) {
                fourthAffect.save(context, db);
            }

            values.put("affect4", fourthAffect.getId());
        }

        // solvent 0 marks a reagent row; the solvent class writes 1.
        values.put("solvent", 0);
        values.put("name", getName());
        values.put("unit_price", getUnitPrice());
        return values;
    }

    /**
     * Fills the first empty slot. A fifth affect is reported by printing a stack trace and is
     * dropped, without throwing.
     */
    @Override
    public void addAffect(AlchemyAffect affect) {
        if (null == firstAffect) {
            firstAffect = affect;
        }
        else if (null == secondAffect) {
            secondAffect = affect;
        }
        else if (null == thirdAffect) {
            thirdAffect = affect;
        }
        else if (null == fourthAffect) {
            fourthAffect = affect;
        }
        else {
            new Exception("Reagents can only have up to 4 affects").printStackTrace();
        }
    }


    @Override
    public void onChanged(AlchemyDataCache cache) {
        cache.updateReagent(this);
    }

    /**
     * getName is called on this bean, so equals and hashCode expect the name to be set.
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
     * Builds a new list on each call in slot order, skipping null slots, so a row with affects
     * only in slots 1 and 3 yields a list of two.
     */
    @Override
    public List<AlchemyAffect> getAffects() {
        List<AlchemyAffect> affects = new ArrayList<AlchemyAffect>();
        if (null != getFirstAffect()) {
            affects.add(getFirstAffect());
        }

        if (null != getSecondAffect()) {
            affects.add(getSecondAffect());
        }

        if (null != getThirdAffect()) {
            affects.add(getThirdAffect());
        }

        if (null != getFourthAffect()) {
            affects.add(getFourthAffect());
        }

        return affects;
    }

    public AlchemyAffect getFirstAffect() {
        return firstAffect;
    }

    public AlchemyAffect getSecondAffect() {
        return secondAffect;
    }

    public AlchemyAffect getThirdAffect() {
        return thirdAffect;
    }

    public AlchemyAffect getFourthAffect() {
        return fourthAffect;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeInt(getLocationIcon());
        dest.writeString(getName());
        dest.writeLong(getStock());
        dest.writeLong(getUnitPrice());
        dest.writeParcelable(firstAffect, 0);
        dest.writeParcelable(secondAffect, 0);
        dest.writeParcelable(thirdAffect, 0);
        dest.writeParcelable(fourthAffect, 0);

    }

    /**
     * Used by Android to rebuild reagents from a parcel, for example when one is passed as the
     * ingredient extra to EditStockActivity.
     */
    public static final Parcelable.Creator<AlchemyReagent> CREATOR = new Parcelable.Creator<AlchemyReagent>() {
        public AlchemyReagent createFromParcel(Parcel in) {
            return new AlchemyReagent(in);
        }

        public AlchemyReagent[] newArray(int size) {
            return new AlchemyReagent[size];
        }
    };
}

/*
 * Models one trait of one item type. Its type, item type, category and research state come from a
 * trait row or are given directly. Its display name and icon come from resources, and its research
 * start and end times come from research records matched by trait id. Saving writes the four enum
 * fields by name and, when research has a start time, also saves a research record whose id
 * resolveResearchId finds or allocates. Parcelling carries only the enum fields, the name and the
 * icon.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ResourceLookup;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.DbResearch.ResearchRecord;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.ResearchRecordUri;
import com.ralmedor.elchemy.datasource.TraitUris;

public class Trait extends ElchemyBean {

    /**
     * Parcel factory that rebuilds traits written by writeToParcel.
     */
    public static final Parcelable.Creator<Trait> CREATOR = new TraitCreator();

    private ItemCategory itemCategory;

    private ItemType itemType;
    private TraitType traitType;
    private TraitState state = TraitState.NOT_KNOWN;
    private String traitName;
    private int icon;

    /**
     * -1 means no known time. onSaved writes a research record only when startTime is above 0.
     */
    private long endTime = -1;
    private long startTime = -1;
    //The research id in the research table
    private int researchId = -1;


    /**
     * Uses times the caller already has. Passing -1 as existingEnd makes it look them up in the
     * research records instead.
     */
    public Trait(Context context, Cursor cursor, long existingEnd, long existingStart){
        super(cursor);
        // Each column must hold an enum constant name; any other value makes valueOf throw
        // IllegalArgumentException.
        state = TraitState.valueOf(cursor.getString(cursor.getColumnIndex("state")));
        traitType = TraitType.valueOf(cursor.getString(cursor.getColumnIndex("trait_type")));
        itemType = ItemType.valueOf(cursor.getString(cursor.getColumnIndex("item_type")));
        itemCategory = ItemCategory.valueOf(cursor.getString(cursor.getColumnIndex("item_category")));
        endTime = existingEnd;
        startTime = existingStart;
        loadResources(context);

        //Try again for time
        if (endTime == -1) {
            loadResearchTimes(context);
        }
    }

    public Trait(Context context, Cursor cursor){
        super(cursor);
        state = TraitState.valueOf(cursor.getString(cursor.getColumnIndex("state")));
        traitType = TraitType.valueOf(cursor.getString(cursor.getColumnIndex("trait_type")));
        itemType = ItemType.valueOf(cursor.getString(cursor.getColumnIndex("item_type")));
        itemCategory = ItemCategory.valueOf(cursor.getString(cursor.getColumnIndex("item_category")));

        loadResources(context);
        // endTime is still at its -1 default here, so this constructor always queries the research
        // records.
        if (endTime == -1) {
            loadResearchTimes(context);
        }

    }

    public Trait(Context context, SQLiteDatabase db, TraitType tt, ItemType it, TraitState tState, ItemCategory ic) {
        state = tState;
        traitType = tt;
        itemType = it;
        itemCategory = ic;
        loadResources(context);

        // Reads times directly from the given database's research table rather than through the
        // content resolver; only the first matching row is used.
        Cursor cursor = db.query("research", null, "trait_id=" + getId(), null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
            startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        }
        if (cursor != null) {
            cursor.close();
        }
    }


    /**
     * Must read in exactly the order writeToParcel writes. Times and research id are not
     * parcelled, so they stay -1 after unparcelling.
     */
    Trait(Parcel source) {
        state = TraitState.valueOf(source.readString());
        traitType = TraitType.valueOf(source.readString());
        itemType = ItemType.valueOf(source.readString());
        itemCategory = ItemCategory.valueOf(source.readString());
        traitName = source.readString();
        icon =source.readInt();
    }


    private void loadResources(Context context) {
        traitName = ResourceLookup.getVariantString(context, "trait", traitType.name());
        // Falls back to the launcher icon when no drawable matches the trait type.
        icon = ResourceLookup.getVariantDrawableId(context, "mat", traitType.name(), R.drawable.ic_launcher);

    }

    private void loadResearchTimes(Context context) {
        // Only the first matching research record is used; with none, the times keep their current
        // values.
        Cursor cursor = context.getContentResolver().query(ResearchRecordUri.uri, null, "trait_id=" + getId(), null, null);
        if (cursor != null && cursor.moveToFirst()) {
            endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
            startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues cv) {
        //Store the parent type, and the craft type
        cv.put("item_category", itemCategory.name());
        // Values are stored as enum names, which the cursor constructors parse back with valueOf.
        cv.put("item_type", itemType.name());
        cv.put("trait_type", traitType.name());
        cv.put("state", state.name());
        return cv;
    }

    /**
     * Splits ms into whole days, hours and minutes and rounds any leftover up to one more minute.
     * For example, 90061000 ms is 1 day, 1 hour, 1 minute and 1000 ms, which prints 1d 1h 2m.
     * 3599001 ms reaches 59 minutes plus a remainder, rounds to 60 minutes and carries to 0d 1h
     * 0m. Zero or negative input prints 0d 0h 0m.
     */
    public String formatRemaining(long ms) {
        int days = 0;
        int hours = 0;
        int minutes = 0;

        while (ms > 0) {
            if (ms >= DateUtils.DAY_IN_MILLIS) {
                ms = ms - DateUtils.DAY_IN_MILLIS;
                days++;
            } else if (ms >= DateUtils.HOUR_IN_MILLIS) {
                ms = ms - DateUtils.HOUR_IN_MILLIS;
                hours++;
            } else if (ms >= DateUtils.MINUTE_IN_MILLIS) {
                ms = ms - DateUtils.MINUTE_IN_MILLIS;
                minutes++;
            } else if (ms > 0) {
                minutes++;
                ms = 0;
                // Rounding up can reach 60 minutes, which then carries into the hour count, and 24
                // hours then carry into the day count.
                if (minutes == 60) {
                    hours++;
                    minutes = 0;
                }
                if (hours == 24) {
                    days++;
                    hours = 0;
                }
            }
        }

        return days + "d " + hours + "h " + minutes + "m";
    }


    public void setResearchId(int i) {
        researchId = i;
    }

    /**
     * Only sets the fields; the research record is written when the trait is next saved.
     */
    public void setResearchTimes (long start, long end) {
        startTime=start;
        endTime=end;
    }

    @Override
    protected void onSaved(Context context, SQLiteDatabase db, long id) {
        // Runs after the trait row is saved, with its row id. A start time of 0 or below,
        // including the -1 default, skips the research record.
        if (startTime > 0) {
            //New record
            ResearchRecord rc = new ResearchRecord(resolveResearchId(context, db), startTime, endTime, id);
            rc.save(context, db);
        }
    }

    @Override
    protected void onChanged(AlchemyDataCache dataCache) {

    }

    public void setState(TraitState state) {
        this.state = state;
    }

    /**
     * Returns the cached id, or finds it: first the existing research row for this trait's id,
     * otherwise one more than the largest research id (largest 7 gives 8), or 0 if the max query
     * returns no row. A null db sends both queries through the content resolver; otherwise they go
     * to that database.
     */
    public int resolveResearchId(Context context, SQLiteDatabase db) {
        if (researchId == -1) {

            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;

            if (db == null) {
                cursor= contentResolver.query(ResearchRecordUri.uri, null, "trait_id=" + getId(), null, null);
            } else {
                cursor = db.query("research", null, "trait_id=" + getId(), null, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                researchId = cursor.getInt(cursor.getColumnIndex("id"));
            } else {
                //What is the largest key?
                researchId = 0;
                Cursor maxCursor;
                if (db == null) {
                    maxCursor= contentResolver.query(ResearchRecordUri.uri, new String [] {"MAX(id)"}, null, null, "id desc");
                } else {
                    maxCursor = db.query("research",new String[] {"MAX(id)"}, null, null, null, null, "id desc");
                }
                if (maxCursor != null && maxCursor.moveToFirst()) {
                    researchId = maxCursor.getInt(0) + 1;
                }
                if (maxCursor != null) {
                    maxCursor.close();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return researchId;
    }


    @Override
    public String getName() {
        return traitName;
    }

    @Override
    public int getLocationIcon() {
        return icon;
    }

    @Override
    protected Uri getContentUri() {
        return TraitUris.uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected String getTableName() {
        return "trait";
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any bean with the same id, whatever its class or state. ItemGroup.replaceTrait
        // and the research dialog's count depend on this.
        return o != null && o instanceof ElchemyBean &&  ((ElchemyBean) o).getId() == getId();
    }

    public ItemType getItemType() {
        return itemType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here fixes the order the Parcel constructor must read.
        dest.writeString(state.name());
        dest.writeString(traitType.name());
        dest.writeString(itemType.name());
        dest.writeString(itemCategory.name());
        dest.writeString(traitName);
        dest.writeInt(icon);
    }

    public ItemCategory getItemCategory() {
        return itemCategory;
    }


    public boolean isResearched() {
        return TraitState.RESEARCHED.equals(state);
    }

    public boolean isCurrent() {
        return TraitState.CURRENT.equals(state);
    }

    public boolean isAvailable() {
        return TraitState.AVAILABLE.equals(state);
    }


    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() { return startTime; }


    public TraitState getState() {
        return state;

    }

}

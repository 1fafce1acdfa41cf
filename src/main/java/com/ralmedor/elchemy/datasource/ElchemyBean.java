package com.ralmedor.elchemy.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcelable;

import com.ralmedor.elchemy.application.ISaveable;

/**
 * Base for database records that can save themselves either directly to a SQLiteDatabase or
 * through the content provider.
 */
public abstract class ElchemyBean implements Parcelable, ISaveable {
	
	private long id;
	
	protected ElchemyBean() {
		// An id of -1 marks a record not yet saved, which makes save() insert instead of update.
		this.id = -1;
	}
	
	protected ElchemyBean(Cursor c) {
		loadFromCursor(c);
	}
	
	public abstract String getName();
	
	public abstract int getLocationIcon();
	
	/**
	 * Empty by default; subclasses override to show a second line.
	 */
	public String getSubtitle() {
		return "";
	};
	
	//Identification
	protected ContentValues putIdValues(ContentValues values) {
		values.put("id", getId());
		return values;
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	protected String getWhereClause() {
		// Default update target is the row with this bean's id, e.g. "id=12".
		return "id="+getId();
	}
	
	/** This provides the URI to the data provider, as a root for queries.
	 */
	protected abstract Uri getContentUri();
	
	/** This provides the table name in the SQL database for the data provider
	 * to use.
	 */
	protected abstract String getTableName();
	
	/** Fills the given content values with this bean's data; save() then
	 * passes them to the ContentProvider or SQLiteDatabase update or insert.
	 */
	protected abstract ContentValues buildValues(Context context, 
			SQLiteDatabase db,
			ContentValues values);
	
	/** Saves the ElchemyBean to the database using the given SQLiteDatabase. If
	 * the SQLiteDatabase is null, then it will be saved using the 
	 * ContentResolver instead. The Id of the inserted bean will be set to 
	 * the saved id.
	 * 
	 * @param db Existing database, or null if one is not being used.
	 */
	public void save(Context context, SQLiteDatabase db) {
		//If this is a new record, insert the data.
		if (getId() == -1) {
			//Save new data using preferred method
			ContentValues values = buildValues(context, db, new ContentValues());
			// Stays null on the direct database path, so the URI parsing below only runs for
			// content provider inserts.
			Uri result = null;
			if (db != null) {
				// insert() returns -1 on failure, which leaves the bean marked as unsaved.
				long id = db.insert(getTableName(), null, values);
				this.setId(id);
			} else {
				result = context.getContentResolver().insert(
						getContentUri(), values);
			}
			
			//if uri was constructed, process it.
			if (result != null) {
				//Get the trailing string, assuming it to be a numeral
				String id = result.toString()
						.replace(getContentUri().toString(), "")
						.substring(1);
				//Set the ID of the inserted object
				this.setId(Integer.valueOf(id));
			}
		} else {			
			//If there is an id, save data over original
			ContentValues values = buildValues(context, db, putIdValues(new ContentValues()));
			
			if (db != null) {
				db.update(getTableName(), values, getWhereClause(), null);
			} else {
				context.getContentResolver().update(
						getContentUri(), values, getWhereClause(), null);
			}
		}
		
		// Passes the id field as it is after any insert above.
		onSaved(context, db, id);
		onChanged(AlchemyDataCache.getInstance());
	}
	
	protected abstract void onSaved(Context context, SQLiteDatabase db, long id);
	
	public void loadFromCursor(Cursor c) {
		// Throws if the cursor has no "id" column, because getColumnIndex then returns -1.
		this.id = c.getLong(c.getColumnIndex("id"));
	}

	protected abstract void onChanged(AlchemyDataCache data);
	
	@Override
	public void persist(Context context) {
		// With no database given, saving always goes through the ContentResolver.
		save(context, null);
	}
	
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " :: " + getName();
	}
}

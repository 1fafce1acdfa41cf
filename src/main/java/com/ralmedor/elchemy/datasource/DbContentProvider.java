package com.ralmedor.elchemy.datasource;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

/**
 * Content provider over the app database; each table gets a list URI and an item URI.
 */
public class DbContentProvider extends ContentProvider {
	
	public static final Uri contentUri = Uri.parse("content://com.ralmedor.elchemy.datasource.database");
	
	//Items used to manage access to SQL database.
	private static ElchemyDbHelper dbHelper;
	/**
	 * The database and helper are static, so they are shared by every provider instance and opened
	 * lazily on first use.
	 */
	private static SQLiteDatabase database;
	private UriMatcher uriMatcher;
	
	//Static builder method to build structure of uris for content.
	private static UriMatcher buildUriMatcher() {
		
		//Create with no match code by default.
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		
		//Cycle through tables in db helper and create lists and item uris for each.
		for (Table table : dbHelper.getTables()) {
			matcher.addURI("com.ralmedor.elchemy.datasource.database",
					table.getPluralName(), table.getListCode());
			// The item URI matches any single path segment after the plural name.
			matcher.addURI("com.ralmedor.elchemy.datasource.database",
					table.getPluralName() + "/*", table.getItemCode());
		}
		
		return matcher;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		//initialise database if it hasn't been already.
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
		
		// Only item URIs and unknown URIs fall through to the exception below; list URIs return
		// the row count.
		int result = -1;
		
		//switchboard for uri types
		int uriCode = uriMatcher.match(uri);
		for (Table table : dbHelper.getTables()) {
			if (uriCode == table.getListCode()) {
				try {
					result = database.delete(table.getTableName(), selection, selectionArgs);
					// Listeners on the URI are notified only after a delete that did not throw.
					this.getContext().getContentResolver().notifyChange(uri, null);
					return result;
				} catch (NullPointerException e) {
					Log.e("Elcehmy","Failure to delete", e);
				}
			}
		}
		
		//If there's no return, failure
		throw new UnsupportedOperationException("URI: "+uri+" not supported.");
	}

	@Override
	public String getType(Uri uri) {
		//switchboard for uri types
		int uriCode = uriMatcher.match(uri);
		for (Table table : dbHelper.getTables()) {
			if (uriCode == table.getListCode()) {
				// Each table's list and item codes must be distinct from every other table's, or
				// the first table in order wins.
				return "vnd.android.cursor.dir/vnd.elchemy.app";
			} else if (uriCode == table.getItemCode()) {
				return "vnd.android.cursor.item/vnd.elchemy.app";
			}
		}
		throw new UnsupportedOperationException("URI "+uri+" is not supported.");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		//initialise database if it hasn't been already.
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
		
		long result = -1l;
		
		int uriCode = uriMatcher.match(uri);
		for (Table table : dbHelper.getTables()) {
			if (uriCode == table.getListCode()) {
				try {
					// insert() returns -1 on failure, which still gets built into the returned
					// URI; only an added row is notified.
					result = database.insert(table.getTableName(), null, values);
					if (result != -1) {
						this.getContext().getContentResolver().notifyChange(uri, null);
					}
					// Returns the content root, the plural name and the new row id, e.g.
					// .../recipe_ingredients/12.
					return contentUri.buildUpon().appendPath(
							table.getPluralName()).build().buildUpon()
								.appendPath(String.valueOf(result)).build();
				} catch (NullPointerException e) {
					Log.e("Elcehmy","Failure to insert", e);
				}
			}
		}
		//If there's no return, failure
		throw new UnsupportedOperationException("URI: "+uri+" not supported.");
	}

	@Override
	public boolean onCreate() {
		Context context = getContext();
		// buildUriMatcher() reads the static helper, so the helper must be created first.
		dbHelper = new ElchemyDbHelper(context);
		uriMatcher = buildUriMatcher();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		

		//Database starts null.
		if (database == null) {
			// A read-only database opened here stays cached for later writes too, since the writes
			// only open one when it is null.
			database = dbHelper.getReadableDatabase();
		}

		// Stays null for item URIs and unmatched URIs, since only list codes are queried.
		Cursor result = null;
		
		//identify uri and perform query
		int uriCode = uriMatcher.match(uri);
		for (Table table : dbHelper.getTables()) {
			if (uriCode == table.getListCode()) { 
				SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
				builder.setTables(table.getTableName());
				result = builder.query(database, projection, selection,
						selectionArgs, null, null, sortOrder);
				// Changes notified on the URI reach the cursor's observers.
				result.setNotificationUri(getContext().getContentResolver(), uri);
			}
		}

		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		//initialise database if it hasn't been already.
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
		
		int result = -1;
		
		//Determine and switch on url path
		int uriCode = uriMatcher.match(uri);
		for (Table table : dbHelper.getTables()) {
			if (uriCode == table.getListCode()) {
				try {
					// Only list URIs are updated, with the caller's selection choosing the rows.
					result = database.update(table.getTableName(), values, selection, selectionArgs);
					this.getContext().getContentResolver().notifyChange(uri, null);	
					return result;
				} catch (NullPointerException e) {
					Log.e("Elcehmy","Failure to insert", e);
				}
			}
		}
		
		throw new UnsupportedOperationException("URI: "+uri+" not supported.");
	}

}

/*
 * Describes the link table pairing ingredient sources with ingredients, and nests a bean that
 * saves one pair as a row. Through the Table interface it supplies the table name, plural URI
 * segment and match codes that DbContentProvider registers for each table its helper lists. A new
 * connector keeps the default bean id of -1, so ElchemyBean.save inserts it.
 */
package com.ralmedor.elchemy.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;

import com.ralmedor.elchemy.R;

public class DbIngredientSourceLink implements Table {

	/**
	 * Each row holds a source id and an ingredient id, the same keys buildValues writes.
	 */
	private static DbColumn[] columns = {
		/* Columns */		
		new DbColumn("source","integer", true, false),
		new DbColumn("ingredient","integer",true, false)
	};
	
	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "ingredient_ingredientsource";
	}

	@Override
	public String getPluralName() {
		return "ingredient_ingredientsources";
	}

	@Override
	public int getListCode() {
		// buildUriMatcher maps the bare plural path to this code and the plural path plus one
		// segment to the item code; insert, update and delete act only on the list code.
		return 350;
	}

	@Override
	public int getItemCode() {
		return 450;
	}
	
	public static class SourceIngredientConnector extends ElchemyBean {

		private long sourceId;
		private long ingredientId;

		public SourceIngredientConnector(long sourceId, long ingredientId) {
			this.sourceId = sourceId;
			this.ingredientId = ingredientId;
		}

		@Override
		protected ContentValues buildValues(Context context, SQLiteDatabase
			db, ContentValues values) {
			// The given values map is filled in place and returned, so keys must equal the column
			// names above.
			values.put("source", sourceId);
			values.put("ingredient", ingredientId);
			
			return values;
		}

		@Override
		protected void onSaved(Context context, SQLiteDatabase db, long savedId) {
		}

		@Override
		protected void onChanged(AlchemyDataCache data) {
		}

		@Override
		public String getName() {
			return "CONNECTOR";
		}

		@Override
		public int getLocationIcon() {
			return R.drawable.ic_launcher;
		}

		@Override
		protected Uri getContentUri() {
			return IngredientIngredientSourceUri.uri;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		protected String getTableName() {
			return "ingredient_ingredientsource";
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// A connector cannot be written to a Parcel; any attempt throws.
			throw new RuntimeException("Parcelling is invalid on a connector");
		}
	}

}

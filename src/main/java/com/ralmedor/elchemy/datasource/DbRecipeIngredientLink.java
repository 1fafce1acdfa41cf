/*
 * Describes the link table joining recipes to ingredients and nests a bean that writes one recipe
 * and ingredient pair. The Table methods give the table name, the plural path segment and the list
 * and item codes under which DbContentProvider matches URIs for tables its helper lists. The
 * connector starts with bean id -1, so saving it through ElchemyBean.save inserts a row.
 */
package com.ralmedor.elchemy.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;

import com.ralmedor.elchemy.R;

public class DbRecipeIngredientLink implements Table {

	/**
	 * Two integer columns, matching the recipe and ingredient keys put by buildValues.
	 */
	private static DbColumn[] columns = {
		/* Columns */		
		new DbColumn("recipe","integer", true, false),
		new DbColumn("ingredient","integer",true, false),
	};
	
	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "recipe_ingredient";
	}

	@Override
	public String getPluralName() {
		return "recipe_ingredients";
	}

	@Override
	public int getListCode() {
		// The list code is what DbContentProvider's insert, update, delete and query act on; the
		// item code matches the plural path plus one trailing segment.
		return 150;
	}

	@Override
	public int getItemCode() {
		return 250;
	}
	
	public static class RecipeIngredientConnector extends ElchemyBean {

		private long recipeId;
		private long ingredientId;

		public RecipeIngredientConnector(long recipeId, long ingredientId) {
			this.recipeId = recipeId;
			this.ingredientId = ingredientId;
		}

		@Override
		protected ContentValues buildValues(Context context, SQLiteDatabase
			db, ContentValues values) {
			// Keys must match the column names declared above, since save passes this map straight
			// to insert or update.
			values.put("recipe", recipeId);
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
			return RecipeIngredientUri.uri;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		protected String getTableName() {
			return "recipe_ingredient";
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Parcelling a connector always throws.
			throw new RuntimeException("Parcellign is invalid on a connector");
		}
	}

}

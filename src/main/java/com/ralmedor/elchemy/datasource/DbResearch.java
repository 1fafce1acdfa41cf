/*
 * Describes the research table, holding a trait id with start and end times, and nests
 * ResearchRecord, a bean that saves one such row. The table exposes its name, plural path and
 * match codes through the Table interface. ResearchRecord keeps its own int id apart from the bean
 * id, and matches updates on trait_id rather than id.
 */
package com.ralmedor.elchemy.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;

public class DbResearch implements Table {

	private static DbColumn[] columns = {
		/* Columns */
		 new DbColumn("trait_id","text",true, true),
		 new DbColumn("end_time","integer",true, false),
		 new DbColumn("start_time","integer",true, false)
	};
	
	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "research";
	}
	
	@Override
	public String getPluralName() {
		return "research_records";
	}
	
	@Override
	public int getListCode() {
		// buildUriMatcher gives 'research_records' this code and 'research_records/<segment>' the
		// item code.
		return 4198;
	}
	
	@Override
	public int getItemCode() {
		return 5198;
	}
	
	public static class ResearchRecord extends ElchemyBean {
		

		private long endTime;
		private long startTime;
		private long traitId;
		/**
		 * Separate from the bean id; the constructor leaves the bean id at -1, so save inserts
		 * unless setId is called first.
		 */
		private int id;
		
		public ResearchRecord(int id, long startTime, long endTime, long traitId) {
			this.endTime = endTime;
			this.startTime = startTime;
			this.traitId = traitId;
			this.id = id;
		}
		
		/**
		 * Used only on the update path, writing this record's own id rather than the bean id into
		 * the id column.
		 */
		@Override
		protected ContentValues putIdValues(ContentValues values) {
			values.put("id", id);
			return values;
		}

		@Override
		protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues values) {
			values.put("end_time", endTime);
			values.put("start_time", startTime);
			// Insertion sends just these three columns; id is added only when updating.
			values.put("trait_id", traitId);
			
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
			return String.valueOf(id);
		}

		@Override
		public int getLocationIcon() {
			return 0;
		}
		
		/**
		 * Updates match by trait, so saving a record with traitId 7 rewrites every row where
		 * trait_id=7.
		 */
		@Override
		protected String getWhereClause() {
			return "trait_id="+traitId;
		}
		
		@Override
		protected Uri getContentUri() {
			return ResearchRecordUri.uri;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		protected String getTableName() {
			return "research";
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}
	}

}

/*
 * Creates and upgrades the app's SQLite database from Table descriptions. createTableSql builds
 * the SQL for each table. onCreate runs it for the core tables and then the aux tables, and fills
 * data through AlchemyDataLoader and TraitSeeder. onUpgrade drops only the core tables and calls
 * onCreate again, so aux tables keep their rows while core data is rebuilt from the bundled files.
 */
package com.ralmedor.elchemy.datasource;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ElchemyDbHelper extends SQLiteOpenHelper {

	private Context context;

    // Core tables are dropped on upgrade; aux tables are kept.
	private static final int DATABASE_VERSION = 83;
	public static final String DATABASE_NAME = "ralmedor_elchemy.db";
	// @formatter:off
	private static Table[] coreTables = {
			new AffectTable(),
			new IngredientTable(),
			new RecipeTable(),
			new DbRecipeIngredientLink(),
			new StockOrderTable(),
			new IngredientSourceTable(),
			new DbIngredientSourceLink(),
			new RuneTable(),
			new GlyphTable(),
	};
	// @formatter:on
	// @formatter:off
	private static Table[] auxTables = {
			new TraitTable(),
			new UsageRecordTable(),
			new IngredientStockTable(),
			new DbResearch(),
	};
	// @formatter:on


	public ElchemyDbHelper( Context theContext) {

		super( theContext, DATABASE_NAME, null, DATABASE_VERSION );
		context = theContext;
	}

	/**
	 * Puts an autoincrement id ahead of the declared columns. A column n of type text with notNull
	 * and unique set adds ", n text NOT NULL" inline and ", UNIQUE (n) ON CONFLICT REPLACE" after
	 * all columns, so inserting a duplicate value replaces the old row.
	 */
	private String createTableSql(Table table) {
		StringBuffer createSql = new StringBuffer( "CREATE TABLE IF NOT EXISTS " );

		createSql.append( table.getTableName() );
		createSql.append( " (id INTEGER PRIMARY KEY AUTOINCREMENT" );

        List<DbColumn> uniqueColumns = new ArrayList<DbColumn>();

		for (DbColumn column : table.getColumns()) {
			createSql.append( ", " );
			createSql.append( column.name );
			createSql.append( " " );
			createSql.append( column.type );
			if (column.notNull) {
				createSql.append( " NOT NULL" );
			}
			if (column.unique) {
                uniqueColumns.add(column);
			}
		}

		// Unique constraints, replacing any existing row:
		createSql.append( ", UNIQUE (id) ON CONFLICT REPLACE" );

        for (DbColumn column : uniqueColumns) {
            createSql.append( ", UNIQUE (" );
            createSql.append( column.name );
            createSql.append( ") ON CONFLICT REPLACE" );
        }

		// Terminate
		createSql.append( ")" );

		String resultSql = createSql.toString();

		Log.d( "Elchemy", resultSql );

		return resultSql;
	}
	
	/**
	 * Returns a new array holding the aux tables first and then the core tables; the Table objects
	 * inside are shared, not copied.
	 */
	public Table[] 	getTables(){
		
		Table[] allTables = new Table[ auxTables.length + coreTables.length ];
		System.arraycopy( auxTables, 0, allTables, 0, auxTables.length );
		System.arraycopy( coreTables, 0, allTables, auxTables.length, coreTables.length );
		
		return allTables;
	}


	@Override
	public void onCreate( SQLiteDatabase database ) {
		
		/*
		 * Create core and aux tables
		 */
		for (Table table : coreTables) {
			database.execSQL( createTableSql( table ) );
		}
		// IF NOT EXISTS lets this run again after an upgrade without failing on the aux tables
		// that were kept.
		for (Table table : auxTables) {
			database.execSQL( createTableSql( table ) );
		}

		// Pre-load the database; this also runs on upgrade, after the core tables have been dropped.
		new AlchemyDataLoader( context, database );
		// TraitSeeder writes only when the trait table is empty, so trait rows kept through an
		// upgrade are not duplicated.
		new TraitSeeder( context, database);
	}

	@Override
	public void onUpgrade( SQLiteDatabase database, int oldVersion, int newVersion ) {
		// Only a version increase triggers the drop and rebuild.
		if (oldVersion < newVersion) {
			
			for (Table table : coreTables) {
				database.execSQL( "DROP TABLE IF EXISTS " + table.getTableName() );
			}
			onCreate( database );
		}
	}

}

/*
 * Describes the affect table for ElchemyDbHelper: a text name column and an int flag column. The
 * plural "affects" matches the path segment that AffectUris appends.
 */
package com.ralmedor.elchemy.datasource;

public class AffectTable implements Table {

    // @formatter:off
	private static DbColumn[] columnDefs = {
			new DbColumn( "affectname",	"text", true,	true ),
			new DbColumn( "is_negative",	"int",	true,	false ),
	};
    // @formatter:on

	@Override
	public DbColumn[] getColumns() {
		return columnDefs;
	}

	@Override
	public String getTableName() {
		return "affect";
	}

	@Override
	public String getPluralName() {
		return "affects";
	}

	@Override
	public int getListCode() {
		return 100;
	}

	@Override
	public int getItemCode() {
		return 200;
	}
}

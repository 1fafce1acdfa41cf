/*
 * Describes the usage record table: a text usage_type column and an integer usage_count. It is an
 * aux table, so version upgrades keep its rows.
 */
package com.ralmedor.elchemy.datasource;

public class UsageRecordTable implements Table {

    // @formatter:off
	private static DbColumn[] columnDefs = {
			new DbColumn( "usage_type",	"text",     true,       true ),
			new DbColumn( "usage_count","integer",  true,       false ),
	};
    // @formatter:on

	@Override
	public DbColumn[] getColumns() {
		return columnDefs;
	}

	@Override
	public String getTableName() {
		return "usage_record";
	}

	@Override
	public String getPluralName() {
		return "usage_records";
	}

	@Override
	public int getListCode() {
		return 300;
	}

	@Override
	public int getItemCode() {
		return 400;
	}
}

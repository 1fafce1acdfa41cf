/*
 * Describes the ingredient table: an integer solvent column, a text name, two price columns and
 * four integer affect columns, affect1 to affect4. It is listed among the core tables, so a
 * version upgrade drops it and refills it from the bundled files.
 */
package com.ralmedor.elchemy.datasource;

public class IngredientTable implements Table {

    // @formatter:off
	private static DbColumn[] columnDefs = {
			new DbColumn( "solvent",	"integer",  true,	false ),
			new DbColumn( "name",		"text",     true,   true ),
			new DbColumn( "npc_price",	"integer",  false,	false ),
			new DbColumn( "unit_price",	"integer",  true,	false ),
			new DbColumn( "affect1",    "integer",  false,  false ),
			new DbColumn( "affect2",    "integer",  false,  false ),
			new DbColumn( "affect3",    "integer",  false,  false ),
			new DbColumn( "affect4",    "integer",  false,  false ),
	};
    // @formatter:on

	@Override
	public DbColumn[] getColumns() {
		return columnDefs;
	}

	@Override
	public String getTableName() {
		return "ingredient";
	}

	@Override
	public String getPluralName() {
		return "ingredients";
	}

	@Override
	public int getListCode() {
		return 110;
	}

	@Override
	public int getItemCode() {
		return 210;
	}
}

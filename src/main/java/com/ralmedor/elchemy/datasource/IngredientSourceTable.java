/*
 * Describes the ingredient source table: a text name and an integer faction. It is a core table,
 * so every version upgrade drops and rebuilds it.
 */
package com.ralmedor.elchemy.datasource;

public class IngredientSourceTable implements Table {

    // @formatter:off
	private static DbColumn[] columnDefs = {
			new DbColumn( "name",	"text",     true,   true ),
			new DbColumn( "faction",	"integer",  true,	false ),
	};
    // @formatter:on

	@Override
	public DbColumn[] getColumns() {
		return columnDefs;
	}

	@Override
	public String getTableName() {
		return "ingredient_source";
	}

	@Override
	public String getPluralName() {
		return "ingredient_sources";
	}

	@Override
	public int getListCode() {
		return 330;
	}

	@Override
	public int getItemCode() {
		return 440;
	}
}

/*
 * Describes the recipe table through the Table contract. It reports its columns, the names recipe
 * and recipes, and list and item codes 120 and 220.
 */
package com.ralmedor.elchemy.datasource;

public class RecipeTable implements Table {

	/**
	 * Unlike the other tables, neither column passes true as the fourth flag, and name passes
	 * false as the third.
	 */
	static private DbColumn[] columns = {
		new DbColumn("name", "text", false, false),
		new DbColumn("affect_count", "integer", true, false)
	};
	
	public RecipeTable() {
	}
	
	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "recipe";
	}
	
	@Override
	public String getPluralName() {
		return "recipes";
	}

	@Override
	public int getListCode() {
		return 120;
	}
	
	@Override
	public int getItemCode() {
		return 220;
	}

}

/*
 * Describes the ingredient_stock table through the Table contract. It reports two columns, its
 * table and plural names, and its list code 131 and item code 231.
 */
package com.ralmedor.elchemy.datasource;

public class IngredientStockTable implements Table {

	/**
	 * Static and shared, so getColumns hands every caller this same array; ingredient_name is the
	 * only column passing true as the fourth flag.
	 */
	static private DbColumn[] columns = {
		new DbColumn("ingredient_name", "text", true, true),
		new DbColumn("stock", "integer", true, false)
	};

	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "ingredient_stock";
	}

	@Override
	public String getPluralName() {
		return "ingredient_stocks";
	}

	@Override
	public int getListCode() {
		return 131;
	}

	@Override
	public int getItemCode() {
		return 231;
	}

}

/*
 * Describes the trait table through the Table contract: four text columns, the names trait and
 * traits, and list code 1198 and item code 2198.
 */
package com.ralmedor.elchemy.datasource;

public class TraitTable implements Table {

	static private DbColumn[] columns = {
		new DbColumn("item_category", "text", true, false),
		new DbColumn("item_type", "text", true, false),
		new DbColumn("trait_type", "text", true, false),
		new DbColumn("state", "text", true, false)
	};

	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "trait";
	}

	@Override
	public String getPluralName() {
		return "traits";
	}

	@Override
	public int getListCode() {
		return 1198;
	}

	@Override
	public int getItemCode() {
		return 2198;
	}

}

/*
 * Describes the stock_order table through the Table contract, with list code 130 and item code
 * 230. It lists the order's columns and its table and plural names.
 */
package com.ralmedor.elchemy.datasource;

public class StockOrderTable implements Table {

	/**
	 * Seven columns, all passing true as the third flag and false as the fourth; list_time is the
	 * only text column.
	 */
	static private DbColumn[] columns = {
		new DbColumn("selling", "integer", true, false),
		new DbColumn("tradeable", "integer", true, false),
		new DbColumn("tradeable_type", "integer", true, false),
		new DbColumn("ppu", "integer", true, false),
		new DbColumn("quantity", "integer", true, false),
		new DbColumn("list_time", "text", true, false),
		new DbColumn("active", "integer", true, false)
	};

	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "stock_order";
	}

	@Override
	public String getPluralName() {
		return "stock_orders";
	}

	@Override
	public int getListCode() {
		return 130;
	}

	@Override
	public int getItemCode() {
		return 230;
	}

}

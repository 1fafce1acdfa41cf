package com.ralmedor.elchemy.datasource;

/**
 * contract for tables in the db
 */
public interface Table {

	/**
	 * Each table supplies its columns, singular and plural names, and separate codes for list and
	 * single-item access.
	 */
	DbColumn[] getColumns();
	String getTableName();
	String getPluralName();
	int getListCode();
	int getItemCode();

}

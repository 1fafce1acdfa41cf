package com.ralmedor.elchemy.datasource;

/**
 * One column of a table: its name, SQL type, and whether it is required and unique.
 */
public class DbColumn {

	/**
	 * All four fields are final, so a column cannot change once it is built.
	 */
	public final String name;
	public final String type;
	public final boolean notNull;
	public final boolean unique;

	public DbColumn(String name, String type, boolean notNull, boolean unique) {
		this.name = name;
		this.type = type;
		this.notNull = notNull;
		this.unique = unique;
	}
}

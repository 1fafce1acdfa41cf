/*
 * Describes the glyph table: a text name plus three integer columns named for the aspect, potency
 * and essence runes that AlchemyDataLoader combines into each glyph.
 */
package com.ralmedor.elchemy.datasource;

public class GlyphTable implements Table {

    // @formatter:off
	private static DbColumn[] columnDefs = {
			new DbColumn( "name",	"text",		true,	false ),
			new DbColumn( "aspect",	"integer",	true,	false ),
			new DbColumn( "potency","integer",	true,	false ),
			new DbColumn( "essence","integer",	true,	false ),
	};
    // @formatter:on

	@Override
	public DbColumn[] getColumns() {
		return columnDefs;
	}

	@Override
	public String getTableName() {
		return "glyph";
	}

	@Override
	public String getPluralName() {
		return "glyphs";
	}

	@Override
	public int getListCode() {
		return 128;
	}

	@Override
	public int getItemCode() {
		return 228;
	}
}

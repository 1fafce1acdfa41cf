/*
 * Describes the rune table through the Table contract, with list code 117 and item code 217. The
 * column set holds both the additive and subtractive glyph word and type, which EnchantmentGlyph
 * later chooses between by potency type.
 */
package com.ralmedor.elchemy.datasource;

public class RuneTable implements Table {

	/**
	 * Ten text columns; only name, translation and rune_type pass true as the third flag, and only
	 * name passes true as the fourth.
	 */
	static private DbColumn[] columns = {
		new DbColumn("name", "text", true, true),
		new DbColumn("translation", "text", true, false),
		new DbColumn("rune_type", "text", true, false),
		new DbColumn("quality", "text", false, false),
		new DbColumn("improvement_level", "text", false, false),
		new DbColumn("glyph_word", "text", false, false),
		new DbColumn("subtractive_glyph_word", "text", false, false),
		new DbColumn("glyph_type", "text", false, false),
		new DbColumn("subtractive_glyph_type", "text", false, false),
		new DbColumn("potency_type", "text", false, false)
	};

	@Override
	public DbColumn[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "rune";
	}

	@Override
	public String getPluralName() {
		return "runes";
	}

	@Override
	public int getListCode() {
		return 117;
	}

	@Override
	public int getItemCode() {
		return 217;
	}

}

/*
 * Fixed set of factions a source can belong to. Each has a display name, a hex colour string and
 * an icon resource. Sources store and parcel a faction by its ordinal, so this declaration order
 * defines the stored values.
 */
package com.ralmedor.elchemy.alchemy.sources;

import com.ralmedor.elchemy.R;

public enum Faction{

	/**
	 * Ordinal 0, the value SourceCreature always saves in the faction column.
	 */
	CREATURE("Creature", "#b0a184", R.drawable.teso),
	UNKNOWN("Unknown", "#b0a184", R.drawable.teso),
	DAEDRIC_PLANES("Daedric Planes", "#828e78", R.drawable.teso),
	CYRODIL("Cyrodil", "#6a6430", R.drawable.teso),
	ALDERMARI_DOMINION("Aldermari Dominion", "#8b6c3d", R.drawable.aldermeri),
	EBONHEART_PACT("Ebonheart Pact", "#8a543a", R.drawable.ebonheart),
	DAGGERFALL_COVENANT("Daggerfall Covenant", "#416072", R.drawable.daggerfall);
	
	private String name;
	private String color;
	private int iconRes;
	
	private Faction(String name, String color, int iconRes){
		this.name = name;
		this.color = color;
		this.iconRes = iconRes;
	}
	
	public String getColor(){
		return color;
	}
	
	public String getName(){
		return name;
	}
	
	public int getIconRes(){
		return iconRes;
	}
}

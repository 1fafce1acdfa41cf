/*
 * Ingredient source for a creature. It uses the same ingredient_source table and content URI as
 * locations, but always saves the CREATURE ordinal as its faction. Its location icon and faction
 * name, colour and icon are fixed constants, not row data. A parcel carries only the base class
 * fields and is rebuilt through SourceCreatureCreator.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.IngredientSourceUri;

public class SourceCreature extends AbstractIngredientSource{

	public static final Parcelable.Creator<SourceCreature> CREATOR = new SourceCreatureCreator();
	
	public SourceCreature(Context context, Cursor cursor){
		super(context, cursor);
	}
	
	SourceCreature(Parcel in){
		super(in);
	}
	
	@Override
	protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues values) {
		values.put("name", getName());
		// Always 0, CREATURE's ordinal, so every saved creature row is marked as a creature.
		values.put("faction", Faction.CREATURE.ordinal());
		return values;
	}
		
	@Override
	protected void onChanged(AlchemyDataCache cache){
		cache.updateCreature(this);
	}

	/**
	 * Replaces the icon the base constructor looked up by name, so every creature shows the same
	 * location image.
	 */
	@Override
	public int getLocationIcon(){
		return R.drawable.loc_creature;
	}
	
	@Override
	protected Uri getContentUri() {
		return IngredientSourceUri.uri;
	}

	@Override
	protected String getTableName(){
		return "ingredient_source";
	}

	@Override
	public String getFactionName() {
		return "Creature";
	}
	
	@Override
	public String getFactionColor() {
		return "#604e38";
	}
	
	@Override
	public int getFactionIcon() {
		return R.drawable.teso;
	}
}

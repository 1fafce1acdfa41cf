/*
 * Ingredient source for a place, tied to a Faction that supplies its faction name, colour and
 * icon. The faction is stored as its ordinal, both in the faction column and after the base fields
 * in the parcel, so Faction's declaration order defines both formats. Instances come from a cursor
 * row, from a parcel through SourceLocationCreator, or directly from a name, faction and
 * ingredient list.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.IngredientSourceUri;

import java.util.List;

public class SourceLocation extends AbstractIngredientSource{

	public static final Parcelable.Creator<SourceLocation> CREATOR = new SourceLocationCreator();
	
	private Faction faction = Faction.UNKNOWN;
	
	public SourceLocation(Context context, Cursor cursor){
		super(context, cursor);
		int factionId = cursor.getInt(cursor.getColumnIndex("faction"));
		// Indexes values() by the stored ordinal. For example, 5 gives EBONHEART_PACT, and any
		// value outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		faction = Faction.values()[factionId];
	}
	
	SourceLocation(Parcel in){
		super(in);
		// Read after the base fields, matching the order writeToParcel uses.
		faction = Faction.values()[in.readInt()];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(faction.ordinal());
	}
	
	/**
	 * A location built this way keeps the base icon of -1, because no cursor lookup runs.
	 */
	public SourceLocation(String name, Faction faction, List<IAlchemyIngredient> ingredients){
		super(ingredients);
		setName(name);
		this.faction = faction;
	}

	@Override
	protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues values) {
		values.put("name", getName());
		values.put("faction", faction.ordinal());
		return values;
	}

	@Override
	protected void onChanged(AlchemyDataCache cache){
		cache.updateLocation(this);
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
		return faction.getName();
	}

	@Override
	public String getFactionColor() {
		return faction.getColor();
	}

	@Override
	public int getFactionIcon() {
		return faction.getIconRes();
	}
}

/*
 * Common base for ingredient sources that are stored in the database, sent through Parcels and
 * compared by name. The id and name come from a cursor row or a parcel. The ingredient list comes
 * from one of three places: the ingredient-to-source join rows, a parcel, or a list handed in
 * directly. onSaved writes one join row per ingredient for the given source id. Subclasses supply
 * the faction data, the saved values and the table details.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.application.ResourceLookup;
import com.ralmedor.elchemy.datasource.DbIngredientSourceLink.SourceIngredientConnector;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.IngredientIngredientSourceUri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractIngredientSource extends ElchemyBean implements IngredientSource{
	
	/**
	 * Stays -1 unless the cursor or parcel constructor sets it, so a source built from a plain
	 * ingredient list has icon -1 and a null name.
	 */
	private int locationIcon = -1;
	private String name;
	private List<IAlchemyIngredient> ingredients;
	
	protected AbstractIngredientSource(){}
	
	/**
	 * loadIngredients filters the join rows by getId(), so it runs after super(cursor). The icon
	 * is looked up by this source's name, with R.drawable.teso passed as the fallback argument.
	 */
	protected AbstractIngredientSource(Context context, Cursor cursor){
		super(cursor);
		loadIngredients(context);
		name = cursor.getString(cursor.getColumnIndex("name"));
		locationIcon = ResourceLookup.getVariantDrawableId(context, "loc", getName(), R.drawable.teso);
	}
	
	/**
	 * Reads in the same order writeToParcel writes: id, icon, name, then the ingredient array.
	 * Subclass fields follow after these.
	 */
	protected AbstractIngredientSource(Parcel in){
		setId(in.readLong());
		locationIcon = in.readInt();
		name = in.readString();
		Parcelable[] parcels = in.readParcelableArray(IAlchemyIngredient.class.getClassLoader());
		// copyOf retypes the Parcelable[] as IAlchemyIngredient[]. Arrays.asList then wraps it in
		// a fixed-size list, so adding to or removing from a parcelled source's ingredients throws
		// UnsupportedOperationException.
		ingredients = Arrays.asList(Arrays.copyOf(parcels, parcels.length, IAlchemyIngredient[].class));
	}
	
	protected AbstractIngredientSource(List<IAlchemyIngredient> ingredients){
		this.ingredients = ingredients;
	}
	
	/**
	 * Resolves each join row's ingredient id through the cache and skips ids the cache returns
	 * null for. A null or empty cursor leaves the list empty but non-null.
	 */
	private void loadIngredients(Context context){
		ingredients = new ArrayList<IAlchemyIngredient>();
		Cursor c = context.getContentResolver().query(IngredientIngredientSourceUri.uri, null, "source=" + getId(), null, null);
		if(c != null && c.moveToFirst()){
			do{
				IAlchemyIngredient ingredient = AlchemyDataCache.getInstance().findIngredient(context, c.getLong(c.getColumnIndex("ingredient")));
				if(ingredient != null){
					ingredients.add(ingredient);
				}
			}while(c.moveToNext());
		}
		// Closes the cursor whether or not it had rows.
		if(c != null){
			c.close();
		}
	}
	
	@Override
	public List<IAlchemyIngredient> getIngredients(){
		return ingredients;
	}
	
	@Override
	protected void onSaved(Context context, SQLiteDatabase db, long sourceId){
		// Update join from ingredient to source
		for(IAlchemyIngredient ingredient : ingredients){
			new SourceIngredientConnector(sourceId, ingredient.getId()).save(context, db);
		}
	}
	
	protected void setName(String newName){
		name = newName;
	}
	
	@Override
	public String getName(){
		return name;
	}
	
	@Override
	public int getLocationIcon(){
		return locationIcon;
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o){
		// Equality compares names only, so two sources with the same name but different ids are
		// equal; hashCode matches it.
		return o != null && 
				o instanceof IngredientSource && 
				getName().equals(((IngredientSource) o).getName());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the Parcel constructor. Subclasses append their own fields
		// after calling super.
		dest.writeLong(getId());
		dest.writeInt(locationIcon);
		dest.writeString(name);
		dest.writeParcelableArray(ingredients.toArray(new IAlchemyIngredient[ingredients.size()]), 0);
	}
}

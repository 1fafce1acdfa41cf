/*
 * Read-only view of an ingredient source that the list adapter and view holders draw from: name,
 * location icon, faction name, colour and icon, and ingredients.
 */
package com.ralmedor.elchemy.alchemy.sources;

import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;

import java.util.List;

public interface IngredientSource {

	public String getName();
	
	public int getLocationIcon();

	public String getFactionName();
	
	public String getFactionColor();
	
	public int getFactionIcon();
	
	public List<IAlchemyIngredient> getIngredients();

}

/*
 * Content URI for the ingredient_ingredientsources collection, built on the provider's base
 * content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class IngredientIngredientSourceUri {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "ingredient_ingredientsources");

}

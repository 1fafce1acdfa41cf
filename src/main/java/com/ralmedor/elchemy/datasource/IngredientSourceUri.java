/*
 * Content URI for the ingredient_sources collection, built on the provider's base content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class IngredientSourceUri {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "ingredient_sources");

}

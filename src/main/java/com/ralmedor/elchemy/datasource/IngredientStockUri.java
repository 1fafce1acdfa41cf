/*
 * Content URI for the ingredient_stocks collection, built on the provider's base content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class IngredientStockUri {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "ingredient_stocks");

}

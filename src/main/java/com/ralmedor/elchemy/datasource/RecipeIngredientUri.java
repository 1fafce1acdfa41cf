/*
 * Content URI for the recipe_ingredients collection, built on the provider's base content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class RecipeIngredientUri {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "recipe_ingredients");

}

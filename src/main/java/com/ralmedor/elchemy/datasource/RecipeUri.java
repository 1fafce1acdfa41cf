/*
 * Content URI for the recipes collection, built on the provider's base content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class RecipeUri {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "recipes");

}

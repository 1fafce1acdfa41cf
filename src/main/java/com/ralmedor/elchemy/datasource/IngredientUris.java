/*
 * Content URI for ingredients: the provider's base URI plus "ingredients".
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class IngredientUris {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "ingredients");
}

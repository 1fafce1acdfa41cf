/*
 * Content URI for traits: the provider's base URI plus "traits".
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class TraitUris {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "traits");
}

/*
 * Content URI for affects: the provider's base URI plus "affects".
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class AffectUris {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "affects");
}

/*
 * Content URI for the runes collection, built on the provider's base content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class RuneUri {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "runes");

}

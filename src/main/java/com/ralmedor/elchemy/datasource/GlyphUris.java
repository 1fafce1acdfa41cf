/*
 * Content URI for glyphs: the provider's base URI plus "glyphs".
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class GlyphUris {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "glyphs");
}

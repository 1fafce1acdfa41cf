/*
 * Content URI for usage records: the base URI plus "usage_records".
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class UsageRecordUris {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "usage_records");
}

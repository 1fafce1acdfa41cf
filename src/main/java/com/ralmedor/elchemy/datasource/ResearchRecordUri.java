/*
 * Content URI for the research_records collection, built on the provider's base content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class ResearchRecordUri {
	
	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "research_records");

}

/*
 * Content URI for the stock_orders collection, built on the provider's base content URI.
 */
package com.ralmedor.elchemy.datasource;

import android.net.Uri;

public class StockOrderUri {

	public static final Uri uri = Uri.withAppendedPath(DbContentProvider.contentUri, "stock_orders");
	
}

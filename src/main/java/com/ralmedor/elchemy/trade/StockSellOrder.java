/*
 * Sell side of a stock order: it reuses every shared order field and the stock_order table, saves
 * rows with a selling flag of 1 to mark them as sales, and sends change notices to the cache's
 * sell-order update.
 */
package com.ralmedor.elchemy.trade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

public class StockSellOrder extends AbstractStockOrder {
	StockSellOrder(Parcel parcel) {
		super(parcel);
	}

	public StockSellOrder(Context context, Cursor cursor) {
		super(context, cursor);
	}

	@Override
	public String getName() {
		// For id 7 this gives "Sell Order #00000007", since ids below 10 get seven leading zeros.
		return "Sell Order #" + getFormattedId();
	}

	@Override
	protected ContentValues buildValues(Context context, SQLiteDatabase db,
			ContentValues cv) {
		ContentValues vals = super.buildValues(context, db, cv);
		// This is set after the base values are built, so the tradeable has already been saved
		// when needed.
		vals.put("selling", 1);
		return vals;
	}

	@Override
	public void onChanged(AlchemyDataCache dataCache) {
		dataCache.updateSellOrder(this);
	}

	@Override
	public int getLocationIcon() {
		return R.drawable.ic_sell_order;
	}

	public static Parcelable.Creator<StockSellOrder> CREATOR = new SellOrderCreator();
}

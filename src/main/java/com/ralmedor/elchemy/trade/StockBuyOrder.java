/*
 * Buy side of a stock order: it reuses every shared order field and the stock_order table, saves
 * rows with a selling flag of 0 so buys can be told apart from sells, and sends change notices to
 * the cache's buy-order update.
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

public class StockBuyOrder extends AbstractStockOrder {

	StockBuyOrder(Parcel parcel) {
		super(parcel);
	}

	public StockBuyOrder(Context context, Cursor cursor) {
		super(context, cursor);
	}

	@Override
	protected ContentValues buildValues(Context context, SQLiteDatabase db,
										ContentValues cv) {
		ContentValues vals = super.buildValues(context, db, cv);
		vals.put("selling", 0);
		return vals;
	}

	@Override
	public String getName() {
		// For id 42 this gives "Buy Order #00000042", while an unsaved id of -1 gives "Buy Order
		// #0000000U".
		return "Buy Order #" + getFormattedId();
	}

	@Override
	public void onChanged(AlchemyDataCache dataCache) {
		dataCache.updateBuyOrder(this);
	}

	@Override
	public int getLocationIcon() {
		return R.drawable.ic_buy_order;
	}

	public static Parcelable.Creator<StockBuyOrder> CREATOR = new BuyOrderCreator();
}

/*
 * Parcelable creator for StockSellOrder; both interface callbacks forward to public helpers that
 * build one order or an empty array.
 */
package com.ralmedor.elchemy.trade;

import android.os.Parcel;
import android.os.Parcelable;

final class SellOrderCreator implements Parcelable.Creator<StockSellOrder> {

	@Override
	public StockSellOrder createFromParcel(Parcel source) {
		return newSellOrder(source);
	}

	@Override
	public StockSellOrder[] newArray(int size) {
		return newSellOrderArray(size);
	}

	public StockSellOrder newSellOrder(Parcel p) {
		return new StockSellOrder(p);
	}

	public StockSellOrder[] newSellOrderArray(int size) {
		// Slots in the returned array are null until the caller fills them.
		return new StockSellOrder[size];
	}
}

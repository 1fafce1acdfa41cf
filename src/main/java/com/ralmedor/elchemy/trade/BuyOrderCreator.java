/*
 * Parcelable creator for StockBuyOrder; each interface callback forwards to a public helper that
 * does the actual construction.
 */
package com.ralmedor.elchemy.trade;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyOrderCreator implements Parcelable.Creator<StockBuyOrder> {

	@Override
	public StockBuyOrder createFromParcel(Parcel source) {
		return newBuyOrder(source);
	}

	@Override
	public StockBuyOrder[] newArray(int size) {
		return newBuyOrderArray(size);
	}

	public StockBuyOrder newBuyOrder(Parcel p) {
		// The parcel constructor reads fields in the order writeToParcel writes them.
		return new StockBuyOrder(p);
	}

	public StockBuyOrder[] newBuyOrderArray(int size) {
		return new StockBuyOrder[size];
	}
}

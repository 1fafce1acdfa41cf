package com.ralmedor.elchemy.trade;

import com.ralmedor.elchemy.application.ISaveable;

/**
 * Implementations can be traded through StockOrders.
 */
public interface IStockOrderTradeable extends ISaveable {
	/**
	 * An id of -1 means the item is not yet saved.
	 */
	long getId();
	/**
	 * Stored in the order's tradeable_type column to choose the lookup on load.
	 */
	int getTradeableType();
}

/*
 * Read-only view of an order: its quantity, total value and traded item.
 */
package com.ralmedor.elchemy.trade;

public interface StockOrder {
	long getQuantity();
	long getTotalValue();
	IStockOrderTradeable getTradeable();
}

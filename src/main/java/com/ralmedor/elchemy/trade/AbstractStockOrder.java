package com.ralmedor.elchemy.trade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;

import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.StockOrderUri;

/**
 * Base class for orders to buy or sell a quantity of a tradeable item at a fixed price per unit.
 */
public abstract class AbstractStockOrder extends ElchemyBean implements StockOrder {

	/**
	 * The price per unit of the order.
	 */
	private long pricePerUnit;

	/**
	 * The quantity of the order.
	 */
	private long quantity;

	/**
	 * True if and only if the order is waiting to be filled. False otherwise.
	 */
	private boolean active = true;

	/**
	 * The time that this stock order was listed on the stock market.
	 */
	private String listTime;

	/**
	 * The traded item.
	 */
	private IStockOrderTradeable tradeable;

	/**
	 * Reads a stored row; column names must match those written by buildValues.
	 */
	protected AbstractStockOrder(Context context, Cursor cursor) {
		super(cursor);
		pricePerUnit = cursor.getLong(cursor.getColumnIndex("ppu"));
		quantity = cursor.getLong(cursor.getColumnIndex("quantity"));
		active = cursor.getInt(cursor.getColumnIndex("active")) != 0;
		listTime = cursor.getString(cursor.getColumnIndex("list_time"));
		long tradeableId = cursor.getLong(cursor.getColumnIndex("tradeable"));
		// The tradeable type code picks the cache lookup; any code other than these two throws, so
		// a row with another type cannot be loaded.
		switch (cursor.getInt(cursor.getColumnIndex("tradeable_type"))) {
			case 8801: tradeable = AlchemyDataCache.getInstance().findIngredient(context, tradeableId); break;
			case 8802: tradeable = AlchemyDataCache.getInstance().findRecipe(context, tradeableId); break;
			default: throw new RuntimeException("CREDIT is not currently implemented as a tradeable type");
		}
	}

	/**
	 * Field read order must match writeToParcel exactly, or values shift into the wrong fields.
	 */
	protected AbstractStockOrder(Parcel parcel) {
		super();
		setId(parcel.readLong());
		pricePerUnit = parcel.readLong();
		quantity = parcel.readLong();
		// Written as 1 or 0 by writeToParcel, so any other value reads as inactive.
		active = parcel.readInt() == 1;
		listTime = parcel.readString();
		tradeable = (IStockOrderTradeable) parcel.readParcelable(IStockOrderTradeable.class.getClassLoader());
	}

	@Override
	protected ContentValues buildValues(Context context, SQLiteDatabase db, ContentValues cv) {
		cv.put("active", active?1:0);
		cv.put("ppu", pricePerUnit);
		cv.put("quantity", quantity);
		cv.put("list_time", listTime);
		// An id of -1 marks an unsaved tradeable; it is saved first so the order row can reference
		// its new id.
		if (tradeable.getId() == -1) {
			//need to save tradeable entity
			((ElchemyBean) tradeable).save(context, db);
		}
		// Read after the save above, so this is the tradeable's stored id.
		cv.put("tradeable", tradeable.getId());
		cv.put("tradeable_type", tradeable.getTradeableType());
		return cv;
	}

	@Override
	protected void onSaved(Context context, SQLiteDatabase db, long id) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected Uri getContentUri() {
		return StockOrderUri.uri;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here defines the parcel layout read back by the Parcel constructor.
		dest.writeLong(getId());
		dest.writeLong(pricePerUnit);
		dest.writeLong(quantity);
		dest.writeInt(active? 1: 0);
		dest.writeString(listTime);
		dest.writeParcelable(tradeable, 0);
	}

	@Override
	protected String getTableName() {
		return "stock_order";
	}

	/**
	 * Gets a formatted id suitable for display (~1000000th place value).
	 * @return A formatted id suitable for display (~1000000th place value).
	 */
	public String getFormattedId() {
		long id = getId();
		StringBuilder b = new StringBuilder();
		// Left-pads with zeros to at least eight characters, e.g. id 42 gives "00000042".
		if (id < 10000000) {
			if (id < 1000000) {
				if (id < 100000) {
					if (id < 10000) {
						if (id < 1000) {
							if (id < 100) {
								if (id < 10) {
									b.append("0");
								}
								b.append("0");
							}
							b.append("0");
						}
						b.append("0");
					}
					b.append("0");
				}
				b.append("0");
			}
			b.append("0");
		}
		// Ids below 1 print "U" after the zero padding, e.g. -1 gives "00000000U".
		if (id < 1) {
			b.append("U");
		} else {
			b.append(id);
		}
		return b.toString();
	}

	@Override
	public long getTotalValue() {
		// Total is quantity times unit price, e.g. 3 units at 250 gives 750; the long product can
		// overflow for very large values.
		return getQuantity() * getPricePerUnit();
	}

	@Override
	public long getQuantity() {
		return quantity;
	}
	public long getPricePerUnit() {
		return pricePerUnit;
	}

	@Override
	public IStockOrderTradeable getTradeable() {
		return tradeable;
	}
}

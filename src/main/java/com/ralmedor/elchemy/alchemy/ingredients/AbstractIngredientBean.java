/*
 * Shared state and saving for ingredient beans: a name, a unit price, an icon resource and a stock
 * count. The name and price come from an ingredient row, and the icon and stock are looked up
 * afterwards. Stock lives in its own ingredient_stock table keyed by ingredient name. The cursor
 * constructor queries that table through the content resolver, and onSaved writes it back after
 * the main row is saved. Recipes, sources and buy and sell orders are not held here but fetched
 * from the AlchemyDataCache singleton on each call, while subclasses supply the row values and the
 * parcel format.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.ResourceLookup;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.IngredientStockUri;
import com.ralmedor.elchemy.datasource.IngredientUris;
import com.ralmedor.elchemy.trade.IStockOrderTradeable;
import com.ralmedor.elchemy.trade.StockBuyOrder;
import com.ralmedor.elchemy.trade.StockSellOrder;

import java.util.List;

/**
 * A bean holding an ingredient information. Concrete implementations are
 * subclasses of this.
 */
public abstract class AbstractIngredientBean extends ElchemyBean
        implements IAlchemyIngredient, IStockOrderTradeable {

    private String name;
    /**
     * Stays -1 until a stock is loaded or set. onSaved writes a stock row only when this is 0 or
     * more, so a bean created by name and never given a stock leaves ingredient_stock untouched.
     */
    private long stock = -1;
    /**
     * Default price for beans made by name; the edit screen also falls back to 2 when its price
     * field is empty.
     */
    private long unitPrice = 2;
    private int iconResId;

    /**
     * Create an empty ingredient bean.
     */
    protected AbstractIngredientBean() {
        super();
    }

    /**
     * Create an ingredient bean from a cursor row, looking up its icon and stock.
     * @param context reference to fetch the icon and stock.
     * @param cursor the cursor containing the ingredient data.
     */
    protected AbstractIngredientBean(Context context, Cursor cursor) {
        super(cursor);
        name = cursor.getString(cursor.getColumnIndex("name"));
        unitPrice = cursor.getLong(cursor.getColumnIndex("unit_price"));
        // Needs the name already set, since both the icon lookup and the stock query are keyed by
        // it.
        loadDerivedValues(context);
    }

    /**
     * Create a new ingredient bean not yet persisted.
     * @param name the ingredient name.
     */
    protected AbstractIngredientBean(String name) {
        super();
        this.name = name;
        iconResId = R.drawable.ic_launcher;
    }

    /**
     * Look up the icon and the stock held for this ingredient.
     *
     * @param context
     */
    private void loadDerivedValues(Context context) {
        iconResId = ResourceLookup.getVariantDrawableId(context, "ing", name, R.drawable.ic_launcher);
        stock = queryStock(context);
    }

    /**
     * Reads the stock row for this name, returning 0 when the query gives no cursor or no row. The
     * LIMIT rides on the sort order, so if several rows match only the one with the highest stock
     * is read.
     */
    private long queryStock(Context context) {
        final ContentResolver cr = context.getContentResolver();
        Cursor summaryCursor = null;

        long stock = 0;

        // sqlEscapeString quotes the name and doubles any single quote, so a name such as Troll's
        // Fat stays one literal in the selection.
        final String selection = "ingredient_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(name));
        summaryCursor = cr.query(IngredientStockUri.uri, null, selection, null,
                "stock desc LIMIT 1");

        if (null != summaryCursor && summaryCursor.moveToFirst()) {
            stock = summaryCursor.getLong(summaryCursor.getColumnIndex("stock"));
        }

        if (null != summaryCursor) {
            summaryCursor.close();
        }

        return stock;
    }

    @Override
    public List<AlchemyRecipe> getRecipes(Context context) {
        return AlchemyDataCache.getInstance().getRecipesForIngredient(context, this);
    }

    @Override
    public void setIconResId(int resId) {
        iconResId = resId;
    }

    @Override
    public void setStock(long stock) {
        this.stock = stock;
    }

    /**
     * Upserts the stock row after the bean itself is saved: update by name first, and insert only
     * when no row changed. For example, a first save of stock 3 updates 0 rows and then inserts
     * one. A non-null db is written directly; otherwise the content resolver at IngredientStockUri
     * is used.
     */
    @Override
    protected void onSaved(Context context, SQLiteDatabase db, long id) {
        if (0 <= stock) {
            ContentValues values = null;
            Log.d("Elchemy", "saveChildLists. mStock=" + stock);
            values = new ContentValues();
            values.put("stock", stock);
            values.put("ingredient_name", name);
            if (null != db) {
                if (db.update("ingredient_stock", values, "ingredient_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(name)), null) < 1) {
                    db.insert("ingredient_stock", null, values);
                }
            }
            else {
                if (context.getContentResolver().update(IngredientStockUri.uri, values, "ingredient_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(name)), null) < 1) {
                    context.getContentResolver().insert(IngredientStockUri.uri, values);
                }
            }
        }
    }

    protected void setName(String n) {
        name = n;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<IngredientSource> getSources(Context context) {
        return AlchemyDataCache.getInstance().getSourcesForIngredient(context, this);
    }

    @Override
    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public long getStock() {
        return stock;
    }

    @Override
    public int getLocationIcon() {
        return iconResId;
    }

    @Override
    public List<StockBuyOrder> getBuyOrders(Context context) {
        return AlchemyDataCache.getInstance().getBuyOrdersForIngredient(context, this);
    }

    @Override
    protected Uri getContentUri() {
        return IngredientUris.uri;
    }

    @Override
    public List<StockSellOrder> getSellOrders(Context context) {
        return AlchemyDataCache.getInstance().getSellOrdersForIngredient(context, this);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected String getTableName() {
        return "ingredient";
    }

    @Override
    public long getUnitPrice() {
        return unitPrice;
    }

    @Override
    public int getTradeableType() {
        return 8801;
    }

}

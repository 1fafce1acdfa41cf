package com.ralmedor.elchemy.alchemy.ingredients;

import android.content.Context;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.trade.IStockOrderTradeable;
import com.ralmedor.elchemy.trade.StockBuyOrder;
import com.ralmedor.elchemy.trade.StockSellOrder;

import java.util.List;

/**
 * Common interface for ingredients used in alchemy enchants.
 *
 */
public interface IAlchemyIngredient extends IStockOrderTradeable {

    /**
     * Add up to 4 magical affects. Reagents can only
     * have 4 affects, any additional will be ignored.
     * @param affect
     */
    public void addAffect(AlchemyAffect affect);

    /**
     * Ingredients are compared by this name.
     */
    public String getName();

    /**
     * Return the affects currently assigned
     */
    public List<AlchemyAffect> getAffects();

    /**
     * @param context
     * @return the sources vending this ingredient.
     */
    public List<IngredientSource> getSources(Context context);

    /**
     * @param context
     * @return the recipes requiring this ingredient.
     */
    public List<AlchemyRecipe> getRecipes(Context context);

    /**
     * @param context
     * @return the buy orders for this ingredient.
     */
    public List<StockBuyOrder> getBuyOrders(Context context);

    /**
     * @param context
     * @return the sell orders for this ingredient.
     */
    public List<StockSellOrder> getSellOrders(Context context);

    /**
     * Set the price per unit for this ingredient.
     */
    public void setUnitPrice(long price);

    /**
     * Set the Id of the resource to use as an icon for this ingredient.
     * @param resId
     */
    public void setIconResId(int resId);

    /**
     *
     * @return the count of this ingredient that the user has in his
     * inventory.
     */
    public long getStock();

    /**
     * @param stock the count of this ingredient that the user has in his
     * inventory.
     */
    public void setStock(long stock);

    /**
     * @return the icon resource id for a previously set icon.
     */
    public int getLocationIcon();

    /**
     *
     * @return the price per unit for this ingredient.
     */
    public long getUnitPrice();
}

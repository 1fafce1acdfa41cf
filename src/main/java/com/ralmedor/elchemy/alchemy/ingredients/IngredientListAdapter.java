/*
 * Expandable list of ingredients. Each group row shows name, type, icon, price and stock, and its
 * single child row shows order, sale, recipe, source and affect details. Group views are recycled
 * through IngredientViewHolder tags and child views through IngredientChildViewHolder tags, with
 * every bind rewriting the shown fields. The pick callbacks call resetFilter and then narrow the
 * items to one affect, ingredient, recipe or source. Order totals are recomputed from the data
 * cache on every bind.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;
import com.ralmedor.elchemy.trade.StockBuyOrder;
import com.ralmedor.elchemy.trade.StockOrder;
import com.ralmedor.elchemy.trade.StockSellOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list adapter for viewing the list of all alchemy ingredients.
 *
 */
class IngredientListAdapter extends ExpandableItemAdapter<IAlchemyIngredient> {
    private Activity activity;
    /**
     * Read once from the usage count under PRECISE_INVENTORY_ENABLED, true only when that count is
     * exactly 1. setSelectable can change it later, and each group bind pushes it into the holder.
     */
    private boolean selectable;
    ItemClickListener listener;

    /**
     * Create an expandable list adapter for ingredients.
     *
     * @param activity
     * @param ingredients the ingredients to display.
     * @param listener the listener to call when the ingredient is clicked.
     */
    public IngredientListAdapter(Activity activity, List<IAlchemyIngredient> ingredients,
                                 ItemClickListener listener) {
        super(ingredients);
        this.activity = activity;
        this.listener = listener;
        selectable = AlchemyDataCache.getInstance().getUsageCount(
                activity, PrefKey.PRECISE_INVENTORY_ENABLED, 0L) == 1L;
    }

    /**
     * The orders are already those of one ingredient.
     */
    private long sumQuantities(List<? extends StockOrder> orders) {
        // Sums getQuantity over the orders; an empty list gives 0.
        long qty = 0L;
        for (StockOrder order : orders) {
            qty += order.getQuantity();
        }
        return qty;
    }

    /**
     * Sums getTotalValue; for example, sell orders worth 40 and 25 give 65.
     */
    private long sumAmounts(List<? extends StockOrder> orders) {
        long amt = 0L;
        for (StockOrder order : orders) {
            amt += order.getTotalValue();
        }
        return amt;
    }

    /**
     * The holder's constructor gets the position at inflation time, but bind is given the current
     * position on each call, which is what a recycled view needs.
     */
    public View bindGroupView(int groupPosition, boolean isExpanded, View group,
                              ViewGroup parent, IAlchemyIngredient ingredient) {
        if (null == group) {
            // No cached view supplied, make a fresh one.
            group = View.inflate(activity, R.layout.group_ingredient, null);
            group.setTag(new IngredientViewHolder(group, groupPosition, selectable, listener));
        }

        // At this point group is never null.
        IngredientViewHolder holder = (IngredientViewHolder) group.getTag();
        holder.setSelectable(selectable);
        // Buy and sell quantities are summed here so the holder can mark the ingredient as held
        // and show the net adjustment.
        holder.bind(activity, ingredient, groupPosition,
                sumQuantities(ingredient.getBuyOrders(activity)),
                sumQuantities(ingredient.getSellOrders(activity)));


        // Both branches set a background, so a recycled view never keeps the previous group's
        // expanded look.
        if (isExpanded) {
            group.setBackgroundResource(R.drawable.dusk);
        } else {
            group.setBackgroundResource(R.drawable.twilight_dusk);
        }
        return group;
    }

    @Override
    public void onAffectPicked(AlchemyAffect affect) {
        // A null pick only resets the filter.
        resetFilter();
        if (null != affect) {
            List<IAlchemyIngredient> list = new ArrayList<IAlchemyIngredient>();
            List<IAlchemyIngredient> items = getItems();
            for (IAlchemyIngredient ing : items) {
                // Matching uses the affects' equals through List.contains; solvents return no
                // affects and so never match.
                if (ing.getAffects().contains(affect)) {
                    list.add(ing);
                }
            }
            setItems(list);
        }
    }

    @Override
    public void onIngredientPicked(IAlchemyIngredient ingredient) {
        resetFilter();
        if (null != ingredient) {
            // Wraps the one ingredient in a single-element list.
            setItems(new SingleIngredientList(this, ingredient));
        }
    }

    @Override
    public void onRecipePicked(AlchemyRecipe recipe) {
        resetFilter();
        if (null != recipe) {
            setItems(recipe.getIngredients());
        }
    }

    @Override
    public void onSourcePicked(IngredientSource source) {
        resetFilter();
        if (null != source) {
            setItems(source.getIngredients());
        }
    }

    /**
     * Rune and glyph picks neither reset the filter nor change the list.
     */
    @Override
    public void onRunePicked(EnchantmentRune rune) {
    }

    @Override
    public void onGlyphPicked(EnchantmentGlyph glyph) {
    }

    /**
     * Set whether a tap on an ingredient's craft button goes to the listener
     * instead of toggling its stock.
     * @param selectable true to send taps to the listener.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
    /**
     * Builds the one detail child of a group, reading the ingredient by group position.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            boolean isLastChild, View childView, ViewGroup parent) {
        if (null == childView) {
            childView = View.inflate(activity, R.layout.item_ingredients_combined, null);
            childView.setTag(new IngredientChildViewHolder(this, childView));
        }

        IngredientChildViewHolder holder = (IngredientChildViewHolder) childView.getTag();

        IAlchemyIngredient ingredient = getItem(groupPosition);
        long priceEach = ingredient.getUnitPrice();
        List<StockSellOrder> sellOrders = ingredient.getSellOrders(activity);
        List<StockBuyOrder> buyOrders = ingredient.getBuyOrders(activity);
        holder.setOnOrder(sumQuantities(buyOrders));
        holder.setOnSale(sumQuantities(sellOrders));
        holder.setOnSaleValue(sumAmounts(sellOrders));
        holder.setOnOrderValue(sumAmounts(buyOrders));
        holder.setRecipeCount(ingredient.getRecipes(activity).size());
        holder.setSourceCount(ingredient.getSources(activity).size());
        holder.bindClickListeners(ingredient, groupPosition);
        holder.setUnitPrice(priceEach);
        holder.setStock(ingredient.getStock());
        // Stock value is price times stock; for example, price 5 and stock 12 show 60.
        holder.setStockValue(priceEach * ingredient.getStock());
        // All four affect slots are cleared first, so a recycled view keeps no affect from the
        // ingredient it showed before. Then as many slots are filled as the list has; for example,
        // two affects fill slots 1 and 2 and leave 3 and 4 empty.
        holder.setAffect1(activity, null);
        holder.setAffect2(activity, null);
        holder.setAffect3(activity, null);
        holder.setAffect4(activity, null);

        List<AlchemyAffect> affects = ingredient.getAffects();
        if (null != affects && affects.size() > 0) {
            holder.setAffect1(activity, affects.get(0));
            if (affects.size() > 1) {
                holder.setAffect2(activity, affects.get(1));
                if (affects.size() > 2) {
                    holder.setAffect3(activity, affects.get(2));
                    if (affects.size() > 3) {
                        holder.setAffect4(activity, affects.get(3));
                    }
                }
            }
        }

        return childView;
    }

    /**
     * Every group has exactly one child, the combined detail row.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public View getGroupView(final int groupPosition,
            boolean isExpanded, View group, ViewGroup parent) {

        IAlchemyIngredient ingredient = getItem(groupPosition);
        return bindGroupView(groupPosition, isExpanded, group, parent, ingredient);
    }

}

package com.ralmedor.elchemy.alchemy.ingredients;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

/**
 * Holds ingredient group view widgets, so they can be found in the views tagged to them
 * without going to findViewById.
 *
 */
class IngredientViewHolder {
    private ImageView iconView;
    private TextView nameView;
    private TextView typeView;
    private ImageView craftButton;
    private TextView countView;
    private TextView stockAdjustmentView;
    private TextView unitPriceView;
    IAlchemyIngredient ingredient;
    /**
     * When true, a craft button tap goes to the listener; when false, the tap toggles stock
     * between 0 and 1.
     */
    boolean selectable;
    final ItemClickListener listener;

    /**
     * Create a holder instance around an ingredient group view.
     * @param group the view to hold widgets for
     * @param groupPosition the position of this view
     * @param selectable whether a tap goes to the listener
     * @param listener the listener to call when the craft button is tapped
     */
    public IngredientViewHolder(View group, int groupPosition, boolean selectable,
                                ItemClickListener listener) {
        this.selectable = selectable;
        this.listener = listener;
        iconView = (ImageView) group.findViewById(R.id.group_icon);
        nameView = (TextView) group.findViewById(R.id.group_name);
        typeView = (TextView) group.findViewById(R.id.group_type);
        countView = (TextView) group.findViewById(R.id.group_ingredient_count);
        stockAdjustmentView = (TextView) group.findViewById(R.id.ingredient_stock_adjustment);
        unitPriceView = (TextView) group.findViewById(R.id.ingredient_unit_price);
        craftButton = (ImageView) group.findViewById(R.id.ingredient_craft_btn);
        // Not focusable, so the row itself can still take list clicks.
        craftButton.setFocusable(false);
    }

    private void showStockAdjustment(long onOrder, long onSale) {
        // Pending buys minus pending sells, e.g. 5 on order and 2 on sale shows "+3".
        long adjustment = onOrder - onSale;
        if (adjustment != 0) {
            stockAdjustmentView.setText(adjustment > 0 ? "+" + adjustment : String.valueOf(adjustment));
        }
        else {
            stockAdjustmentView.setText("");
        }
    }

    void updateCraftButton(boolean inInventory) {
        if (inInventory) {
            craftButton.setImageResource(R.drawable.ic_in_inventory);
        }
        else {
            craftButton.setImageResource(R.drawable.ic_plus);
        }
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setUnitPrice(long unitPrice) {
        unitPriceView.setText(String.valueOf(unitPrice));
    }

    public void bind(Context context, IAlchemyIngredient ingredient, int groupPosition,
                     long onOrder, long onSale) {
        this.ingredient = ingredient;
        // Set on every bind, as a reused view shows another group.
        craftButton.setOnClickListener(new StockToggleListener(this, groupPosition));
        craftButton.setTag(ingredient);
        // Shown as in inventory if there is any stock or any pending order.
        updateCraftButton(onOrder > 0 || onSale > 0 || this.ingredient.getStock() > 0);
        setName(ingredient.getName());
        setIcon(ingredient.getLocationIcon());
        setUnitPrice(ingredient.getUnitPrice());
        showStockAdjustment(onOrder, onSale);
        showStockCount(this.ingredient.getStock());

        if (ingredient instanceof AlchemySolvent) {
            typeView.setText(R.string.solvent);
            typeView.setTextColor(context.getResources().getColor(R.color.metallic_blue));
        }
        else {
            typeView.setText(R.string.reagent);
            typeView.setTextColor(context.getResources().getColor(R.color.metallic_yellow));
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void showStockCount(long count) {
        // Positive counts get a "+", e.g. "+4"; 0 and negatives show as is.
        countView.setText((count > 0 ? "+" : "") + count);
    }
}

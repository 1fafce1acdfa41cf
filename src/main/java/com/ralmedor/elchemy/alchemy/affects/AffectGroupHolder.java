/*
 * Keeps the views of one affect group row, looked up once from the group_affect layout and stored
 * as the row's tag so recycled rows skip the lookups. bind fills name, icon and a positive or
 * negative label, and the adapter sets the ingredient and recipe counts after it.
 */
package com.ralmedor.elchemy.alchemy.affects;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class AffectGroupHolder {
    final AffectAdapter adapter;
    private ImageView iconView;
    private TextView nameView, typeView, ingredientCountView, recipeCountView;

    public AffectGroupHolder(AffectAdapter adapter, View itemView) {
        super();
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(R.id.group_icon);
        nameView = (TextView) itemView.findViewById(R.id.group_name);
        typeView = (TextView) itemView.findViewById(R.id.group_type);
        ingredientCountView = (TextView) itemView.findViewById(R.id.group_ingredient_count);
        recipeCountView = (TextView) itemView.findViewById(R.id.group_recipe_count);
    }

    public void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * The adapter passes list sizes here, shown as decimal text.
     */
    public void setIngredientCount(long count) {
        ingredientCountView.setText(String.valueOf(count));
    }

    public void setRecipeCount(long count) {
        recipeCountView.setText(String.valueOf(count));
    }

    /**
     * Negative affects get the negative label in metallic red and all others the positive label in
     * metallic green; both branches set text and color because the views are reused for other
     * affects.
     */
    public void bind(Context context, AlchemyAffect affect) {
        setName(affect.getName());
        setIcon(affect.getLocationIcon());
        if(affect.isNegative()) {
            typeView.setText(R.string.negative);
            typeView.setTextColor(context.getResources().getColor(R.color.metallic_red));
        } else {
            typeView.setText(R.string.positive);
            typeView.setTextColor(context.getResources().getColor(R.color.metallic_green));
        }
    }
}

/*
 * Caches the views of a recipe group header and fills in its name, icon, ingredient count and
 * affect count. The adapter reuses header rows through the view tag, calling bind and then the
 * setters on each reuse.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class GroupViewHolder {
    final RecipeExpandableAdapter adapter;
    private ImageView icon;
    private TextView nameView;
    private TextView ingredientCountView;
    private TextView affectCountView;

    public GroupViewHolder(RecipeExpandableAdapter adapter, View view) {
        this.adapter = adapter;
        icon = (ImageView) view.findViewById(R.id.group_icon);
        nameView = (TextView) view.findViewById(R.id.group_name);
        ingredientCountView = (TextView) view.findViewById(R.id.group_ingredient_count);
        affectCountView = (TextView) view.findViewById(R.id.group_affect_count);

    }

    /**
     * Only the name is set here; the adapter sets the icon and the counts right after through the
     * separate setters.
     */
    public void bind(Context context, AlchemyRecipe recipe) {
        setName(recipe.getName());

    }

    /**
     * Shown as plain decimal text; the adapter passes the affect list size of the group's first
     * recipe.
     */
    public void setAffectCount(long affectCount) {
        affectCountView.setText(String.valueOf(affectCount));
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * The adapter passes the group size, that is, the number of recipes sharing the name, not the
     * ingredients in one recipe.
     */
    public void setIngredientCount(long ingredientCount) {
        ingredientCountView.setText(String.valueOf(ingredientCount));
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}

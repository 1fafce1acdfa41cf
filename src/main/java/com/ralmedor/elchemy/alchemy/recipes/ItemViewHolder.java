/*
 * Caches the views of a tagged child row and styles it either as an ingredient or as an affect.
 * bind chooses the style by whether the ingredient is null; the icon and name are set separately
 * through the setters. The adapter builds its affect rows by passing a null ingredient together
 * with the affect.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;

class ItemViewHolder {
    final RecipeExpandableAdapter adapter;
    private ImageView icon;
    private TextView nameView;
    private TextView tagView;

    public ItemViewHolder(RecipeExpandableAdapter adapter, View view) {
        this.adapter = adapter;
        icon = (ImageView) view.findViewById(R.id.item_icon);
        nameView = (TextView) view.findViewById(R.id.item_name);
        tagView = (TextView) view.findViewById(R.id.item_tag);
    }

    /**
     * When ingredient is null, affect must be non-null, because its sign picks the tag text and
     * colour.
     */
    public void bind(Context context, IAlchemyIngredient ingredient, AlchemyAffect affect) {
        if (ingredient != null) {
            // The name colour comes from the adapter's activity, while the tag colours come from
            // the context argument; the adapter passes its activity for both.
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.logo_blue));
            // Any ingredient that is not an AlchemySolvent is tagged as a reagent.
            if (ingredient instanceof AlchemySolvent) {
                tagView.setText(R.string.solvent);
                tagView.setTextColor(context.getResources().getColor(R.color.metallic_blue));
            } else {
                tagView.setText(R.string.reagent);
                tagView.setTextColor(context.getResources().getColor(R.color.metallic_yellow));
            }
        } else {
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.logo_green));
            // Negative affects get the negative tag in red; all others get the positive tag in
            // green.
            if (affect.isNegative()) {
                tagView.setText(R.string.negative);
                tagView.setTextColor(context.getResources().getColor(R.color.metallic_red));
            } else {
                tagView.setText(R.string.positive);
                tagView.setTextColor(context.getResources().getColor(R.color.metallic_green));
            }
        }
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}

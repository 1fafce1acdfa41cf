/*
 * Holds the icon views of one ingredient-combination child row and fills them from a recipe. Each
 * icon gets a listener that reports that ingredient's click through the adapter. Ingredient 0 goes
 * to the solvent icon and ingredients 1 to 3 go to the three reagent icons. Index 0 is the solvent
 * only when the recipe was built with one.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;

import java.util.List;

class CombiViewHolder {
    final RecipeExpandableAdapter adapter;
    private ViewGroup combiContainer;
    private ImageView reagentIcon1;
    private ImageView reagentIcon2;
    private ImageView reagentIcon3;
    private ImageView solventIcon;

    public CombiViewHolder(RecipeExpandableAdapter adapter, View view) {
        this.adapter = adapter;
        combiContainer = (ViewGroup) view.findViewById(R.id.combi_3);
        solventIcon = (ImageView) view.findViewById(R.id.solvent_icon);
        reagentIcon1 = (ImageView) view.findViewById(R.id.reagent_icon_1);
        reagentIcon2 = (ImageView) view.findViewById(R.id.reagent_icon_2);
        reagentIcon3 = (ImageView) view.findViewById(R.id.reagent_icon_3);
    }

    /**
     * Indexes 0 to 2 are read unconditionally, so a recipe with fewer than three ingredients
     * throws IndexOutOfBoundsException. The position is the group position, and it is handed to
     * each listener.
     */
    public void bind(int position, AlchemyRecipe recipe) {
        List<IAlchemyIngredient> ingredients = recipe.getIngredients();

        // The container starts hidden and is shown again only when a fourth ingredient fills
        // reagentIcon3. A three-ingredient recipe therefore shows no fourth slot.
        combiContainer.setVisibility(View.GONE);
        IAlchemyIngredient ingredient = ingredients.get(0);
        solventIcon.setImageResource(ingredient.getLocationIcon());
        solventIcon.setOnClickListener(new SolventClickListener(this, position, recipe, ingredient));

        ingredient = ingredients.get(1);
        reagentIcon1.setImageResource(ingredient.getLocationIcon());
        reagentIcon1.setOnClickListener(new Reagent1ClickListener(this, position, recipe, ingredient));

        ingredient = ingredients.get(2);
        reagentIcon2.setImageResource(ingredient.getLocationIcon());
        reagentIcon2.setOnClickListener(new Reagent2ClickListener(this, position, recipe, ingredient));

        if (ingredients.size() > 3) {
            ingredient = ingredients.get(3);
            reagentIcon3.setImageResource(ingredient.getLocationIcon());
            reagentIcon3.setOnClickListener(
                    new Reagent3ClickListener(this, position, recipe, ingredient));
            combiContainer.setVisibility(View.VISIBLE);
        }
    }
}

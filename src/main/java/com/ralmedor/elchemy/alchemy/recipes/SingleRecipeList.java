/*
 * A one-element recipe list used to show a single picked recipe; it also keeps the adapter and the
 * recipe it was built with.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import java.util.ArrayList;

@SuppressWarnings("serial")
class SingleRecipeList extends ArrayList<AlchemyRecipe> {
    final RecipeExpandableAdapter adapter;
    final AlchemyRecipe recipe;

    SingleRecipeList(RecipeExpandableAdapter adapter, AlchemyRecipe recipe) {
        this.adapter = adapter;
        this.recipe = recipe;
        add(recipe);
    }
}

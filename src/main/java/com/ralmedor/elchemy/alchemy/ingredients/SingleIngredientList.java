/*
 * A list that starts with exactly the given ingredient, used to show one picked ingredient; the
 * adapter and ingredient are also kept as fields.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import java.util.ArrayList;

class SingleIngredientList extends ArrayList<IAlchemyIngredient> {
    final IngredientListAdapter adapter;
    final IAlchemyIngredient ingredient;

    SingleIngredientList(IngredientListAdapter adapter, IAlchemyIngredient ingredient) {
        this.adapter = adapter;
        this.ingredient = ingredient;
        add(ingredient);
    }
}

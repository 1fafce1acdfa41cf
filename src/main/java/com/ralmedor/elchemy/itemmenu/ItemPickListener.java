/*
 * Callbacks fired when an alchemy affect, ingredient, recipe or source is picked, each handed the
 * picked item as its own type.
 */
package com.ralmedor.elchemy.itemmenu;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;

public interface ItemPickListener {

    void onAffectPicked(AlchemyAffect affect);

    void onIngredientPicked(IAlchemyIngredient ingredient);

    void onRecipePicked(AlchemyRecipe recipe);

    void onSourcePicked(IngredientSource source);

}

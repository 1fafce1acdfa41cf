/*
 * Callbacks for a click on one list row, one method per kind of item, each given the clicked view,
 * the row position, the clicked bean and the item typed as its own kind.
 */
package com.ralmedor.elchemy.itemmenu;

import android.view.View;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.trade.StockOrder;

public interface ItemClickListener {

    /**
     * ItemMenuPresenter ignores position and beanClicked in every one of these and builds its menu
     * from the typed argument alone.
     */
    void onAffectClicked(View view, int position, ElchemyBean beanClicked, AlchemyAffect affect);

    void onIngredientClicked(View view, int position, ElchemyBean beanClicked, IAlchemyIngredient ingredient);

    void onRecipeClicked(View view, int position, ElchemyBean beanClicked, AlchemyRecipe recipe);

    void onSourceClicked(View view, int position, ElchemyBean beanClicked, IngredientSource ingredientSource);

    void onGlyphClicked(View view, int position, ElchemyBean beanClicked, EnchantmentGlyph glyph);

    void onRuneClicked(View view, int position, ElchemyBean beanClicked, EnchantmentRune rune);

    /**
     * Stock orders are handled like the alchemy and enchantment items, with their own typed
     * argument.
     */
    void onStockOrderClicked(View view, int position, ElchemyBean beanClicked, StockOrder stockOrder);


}

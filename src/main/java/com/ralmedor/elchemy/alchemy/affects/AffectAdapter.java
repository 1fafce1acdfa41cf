/*
 * Shows affects as groups of an expandable list: under each affect come first the ingredients the
 * AlchemyDataCache singleton returns for it, then the recipes it returns for it, both fetched with
 * the activity as context. Group rows show the affect with its two counts. Child rows show an
 * ingredient or recipe with a tag, and clicks go to the item click listener through
 * IngredientClickListener or RecipeClickListener. The picked callbacks reset the filter and
 * replace the groups with affects taken from the picked item; rune and glyph picks change nothing.
 */
package com.ralmedor.elchemy.alchemy.affects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AffectAdapter extends ExpandableItemAdapter<AlchemyAffect> {
    /**
     * Used as the inflation context and the cache lookup context; AffectItemHolder also reads name
     * colors from it.
     */
    Activity activity;
    /**
     * May be null; both click listeners check it before forwarding.
     */
    ItemClickListener listener;

    public AffectAdapter(Activity activity, List<AlchemyAffect> affects, ItemClickListener clickListener) {
        super(affects);
        this.activity = activity;
        this.listener = clickListener;
    }

    /**
     * Each call asks the cache again, so the child index arithmetic below relies on the ingredient
     * list keeping its length between calls.
     */
    private int countIngredients(AlchemyAffect affect) {
        return AlchemyDataCache.getInstance().getIngredientsForAffect(activity, affect).size();
    }

    private int countRecipes(AlchemyAffect affect) {
        return AlchemyDataCache.getInstance().getRecipesForAffect(activity, affect).size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Stays null when a recycled view arrives, so the holder is then read back from the view's
        // tag.
        AffectGroupHolder groupHolder = null;

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.group_affect, null);
            groupHolder = new AffectGroupHolder(this, convertView);
            convertView.setTag(groupHolder);
        }
        if (groupHolder == null) {
            groupHolder = (AffectGroupHolder) convertView.getTag();
        }

        AlchemyAffect affect = (AlchemyAffect) getItems().get(groupPosition);

        groupHolder.bind(activity, affect);
        groupHolder.setIngredientCount(countIngredients(affect));
        groupHolder.setRecipeCount(countRecipes(affect));

        // Both branches set a background because a recycled row may still carry the other state's
        // drawable.
        if(isExpanded)
            convertView.setBackgroundResource(R.drawable.dusk);
        else
            convertView.setBackgroundResource(R.drawable.twilight_dusk);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        AlchemyAffect affect = getItems().get(groupPosition);
        // Ingredients come first, then recipes: 3 ingredients and 2 recipes give 5 children,
        // positions 0 to 2 ingredients and 3 to 4 recipes.
        return countIngredients(affect)+countRecipes(affect);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AffectItemHolder holder = null;
        final AlchemyAffect affect = getItem(groupPosition);

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_tagged, null);
            holder = new AffectItemHolder(this, convertView);
            convertView.setTag(holder);
        }
        if (holder == null) {
            holder = (AffectItemHolder) convertView.getTag();
        }

        // With 3 ingredients, child 4 maps to recipe 4 - 3 = 1.
        if(childPosition >= countIngredients(affect)) {
            final AlchemyRecipe recipe = AlchemyDataCache.getInstance().getRecipesForAffect(activity, affect).get(childPosition - countIngredients(affect));
            holder.setIcon(recipe.getLocationIcon());
            holder.setName(recipe.getName());
            // Passing false for both flags makes the holder show the recipe tag.
            holder.bindTag(activity, false, false);
            // A new listener on every bind, so a recycled row's click carries this row's group,
            // affect and item.
            convertView.setOnClickListener(new RecipeClickListener(this, groupPosition, affect, recipe));
        } else {
            final IAlchemyIngredient ingredient = AlchemyDataCache.getInstance().getIngredientsForAffect(activity, affect).get(childPosition);
            holder.setIcon(ingredient.getLocationIcon());
            holder.setName(ingredient.getName());
            // Solvents get the solvent tag; every other ingredient gets the reagent tag.
            holder.bindTag(activity, ingredient instanceof AlchemySolvent, !(ingredient instanceof AlchemySolvent));
            convertView.setOnClickListener(new IngredientClickListener(this, groupPosition, affect, ingredient));
        }

        return convertView;
    }

    @Override
    public void onIngredientPicked(IAlchemyIngredient ingredient) {
        // A null pick still resets the filter but leaves the current items in place.
        resetFilter();
        if(ingredient != null)
            setItems(ingredient.getAffects());
    }

    @Override
    public void onRecipePicked(AlchemyRecipe recipe) {
        resetFilter();
        if(recipe != null)
            setItems(recipe.getAffects());
    }

    @Override
    public void onRunePicked(EnchantmentRune rune) {

    }

    @Override
    public void onGlyphPicked(EnchantmentGlyph glyph) {

    }

    @Override
    public void onAffectPicked(AlchemyAffect alchemyAffect) {
        resetFilter();
        if(alchemyAffect != null)
            setItems(new SingleAffectList(this, alchemyAffect));
    }

    @Override
    public void onSourcePicked(IngredientSource source) {
        resetFilter();
        if(source != null) {
            // The set merges duplicates by AlchemyAffect.equals, which compares names, so an
            // affect shared by several ingredients appears once. List order follows the hash set.
            Set<AlchemyAffect> affects = new HashSet<>();
            for(IAlchemyIngredient ingredient : source.getIngredients())
                affects.addAll(ingredient.getAffects());
            setItems(new ArrayList(affects));
        }
    }

}

/*
 * Shows recipes in an expandable list grouped by name. Each header stands for every recipe with
 * that name. Its children are first the shared affects of the group's first recipe, then one
 * combination row per recipe in the group. setItems builds the groups and gives only the first
 * recipe of each to the base adapter, and the pick callbacks replace the items with recipes from
 * the shared data cache. The view methods read groupedRecipes, so setItems must have run before
 * the list asks for views.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecipeExpandableAdapter extends ExpandableItemAdapter<AlchemyRecipe> {

    /**
     * Used to inflate rows, load colours and query the data cache.
     */
    Activity activity;

    /**
     * May be null; every click listener in this package checks it before forwarding.
     */
    ItemClickListener clickListener;

    private List<List<AlchemyRecipe>> groupedRecipes;

    private long resetToken = 0L;

    public RecipeExpandableAdapter(Activity activity, List<AlchemyRecipe> recipes,
            ItemClickListener clickListener) {
        super(recipes);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public void notifyDataChanged() {
        resetToken = 0L;
        super.notifyDataChanged();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {

        List<AlchemyRecipe> group = groupedRecipes.get(groupPosition);
        AlchemyRecipe recipe = group.get(0);
        View view;
        // Child positions below the affect count are affect rows; the rest index into the group's
        // recipes. For example, three recipes whose first has two affects give children 0 and 1 as
        // affects and children 2 to 4 as recipes 0 to 2.
        if (childPosition < recipe.getAffects().size()) {
            // Child views are inflated fresh on every call, and convertView is never reused here.
            view = View.inflate(activity, R.layout.item_tagged, null);
            ItemViewHolder holder = new ItemViewHolder(this, view);
            view.setTag(holder);
            AlchemyAffect affect = recipe.getAffects().get(childPosition);
            holder.setIcon(affect.getLocationIcon());
            holder.setName(affect.getName());
            holder.bind(activity, null, affect);
            // The affect click reports the group position, not the child position.
            view.setOnClickListener(new AffectClickListener(this, groupPosition, recipe, affect));
        } else {
            view = View.inflate(activity, R.layout.item_combi, null);
            CombiViewHolder holder = new CombiViewHolder(this, view);
            view.setTag(holder);
            holder.bind(groupPosition,
                    group.get(childPosition - recipe.getAffects().size()));
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the first recipe's affects are counted, matching what getChildView shows.
        List<AlchemyRecipe> group = groupedRecipes.get(groupPosition);
        int count = group.size();
        AlchemyRecipe recipe = group.get(0);
        count += recipe.getAffects().size();
        return count;
    }

    @Override
    public int getGroupCount() {
        return groupedRecipes.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // Headers share one layout, so a recycled header keeps its holder in the tag and only
        // needs rebinding.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.group_recipe, null);
            convertView.setTag(new GroupViewHolder(this, convertView));
        }

        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        List<AlchemyRecipe> group = groupedRecipes.get(groupPosition);
        AlchemyRecipe recipe = group.get(0);

        holder.bind(activity, recipe);
        holder.setIcon(recipe.getLocationIcon());
        // The header's ingredient count is the number of recipes in the group.
        holder.setIngredientCount(group.size());
        holder.setAffectCount(recipe.getAffects().size());

        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.dusk);
        } else {
            convertView.setBackgroundResource(R.drawable.twilight_dusk);
        }

        return convertView;
    }

    @Override
    public void onAffectPicked(AlchemyAffect affect) {
        // Each pick first calls resetFilter and then replaces the items. A null pick only calls
        // resetFilter and leaves the current items in place.
        resetFilter();
        if (affect != null) {
            List<AlchemyRecipe> recipes = AlchemyDataCache.getInstance()
                    .getRecipesForAffect(activity, affect);
            setItems(recipes);
        }
    }

    @Override
    public void onGlyphPicked(EnchantmentGlyph glyph) {
        // no-op
    }

    @Override
    public void onIngredientPicked(IAlchemyIngredient ingredient) {
        resetFilter();
        if (ingredient != null) {
            List<AlchemyRecipe> recipes = AlchemyDataCache.getInstance()
                    .getRecipesForIngredient(activity, ingredient);
            setItems(recipes);
        }
    }

    @Override
    public void onRecipePicked(AlchemyRecipe recipe) {
        resetFilter();
        if (recipe != null) {
            // Wraps the recipe in a one-element list so it appears as a single group.
            setItems(new SingleRecipeList(this, recipe));
        }
    }

    @Override
    public void onRunePicked(EnchantmentRune rune) {
        // no-op
    }

    @Override
    public void onSourcePicked(IngredientSource source) {
        resetFilter();
        if (source != null) {
            // Recipes reached through several of the source's ingredients are merged by the set,
            // which relies on recipe equality (name and ingredient count).
            Set<AlchemyRecipe> recipeSet = new HashSet<>();
            for (IAlchemyIngredient ingredient : source.getIngredients()) {
                recipeSet.addAll(AlchemyDataCache.getInstance()
                        .getRecipesForIngredient(activity, ingredient));
            }
            setItems(new ArrayList<>(recipeSet));
        }
    }

    @Override
    public void setItems(List<AlchemyRecipe> items) {
        // Group the recipes by name.
        Map<String, List<AlchemyRecipe>> map = new HashMap<>();

        // Recipes keep their input order within a group, so a group's first recipe is the earliest
        // one in items with that name.
        for (int i = 0; i < items.size(); i++) {
            AlchemyRecipe recipe = items.get(i);
            String name = recipe.getName();
            List<AlchemyRecipe> group = map.get(name);
            if (group == null) {
                group = new ArrayList<>();
            }

            group.add(recipe);
            map.put(name, group);
        }

        // Group order follows HashMap iteration, not the order of the input list.
        groupedRecipes = new ArrayList<>(map.values());

        // Each row shows the first recipe of its group, so that recipe is the row's item.
        List<AlchemyRecipe> firstRecipes = new ArrayList<>();
        for (List<AlchemyRecipe> group : groupedRecipes) {
            firstRecipes.add(group.get(0));
        }
        // The base adapter gets one item per group, so its item count matches getGroupCount.
        super.setItems(firstRecipes);
    }
}

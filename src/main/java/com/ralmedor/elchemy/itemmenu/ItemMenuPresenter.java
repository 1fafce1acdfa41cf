/*
 * Turns a click on a list row into a circular action menu for that item, then carries out the
 * entry chosen from it. Each click or show method stores the item in selectedBean, closes any open
 * menu, builds a new ElchemyCircleMenu whose entries pair a number, icon and label with one of the
 * action objects, and shows it at the clicked view. When an entry runs, its action either selects
 * the bean in the owning SearchListFragment, if the matching has hook returns true, or starts a
 * filter activity for the bean, and then closes the menu. Subclasses choose which kinds they
 * answer in place by overriding those hooks.
 */
package com.ralmedor.elchemy.itemmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.a.a.a.a.a.d;
import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.application.ActionCircleItem;
import com.ralmedor.elchemy.application.ElchemyCircleMenu;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.trade.StockOrder;

/**
 * Juggle views and data.
 *
 */
public abstract class ItemMenuPresenter<E> implements ItemClickListener {

    /**
     * Item behind the current menu; the actions read it when they run, not when they were created,
     * so the latest click decides what they act on.
     */
    ElchemyBean selectedBean;

    /**
     * Only one menu is kept: each show path closes the previous one before replacing it, and each
     * action closes it after running. Null until the first click.
     */
    ElchemyCircleMenu actionMenu;

    /**
     * Target of selectBean whenever a has hook returns true.
     */
    SearchListFragment<E> fragment;
    /**
     * The fragment's activity, taken once at construction and used to build menus and start the
     * filter activity, so the fragment must already be attached when the presenter is created.
     */
    private Context context;

    /**
     * One action object per kind, created with the presenter and reused by every menu it builds;
     * each holds this presenter so it can close the current menu.
     */
    private d affectsAction = new AffectsMenuAction(this);
    private d ingredientsAction = new IngredientsMenuAction(this);
    private d recipesAction = new RecipesMenuAction(this);
    private d glyphsAction = new GlyphsMenuAction(this);
    private d runesAction = new RunesMenuAction(this);
    private d sellAction = new SellMenuAction(this);
    private d buyAction = new BuyMenuAction(this);
    private d sourcesAction = new SourcesMenuAction(this);


    public ItemMenuPresenter(SearchListFragment<E> fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    @Override
    public void onAffectClicked(final View view, final int position, ElchemyBean beanClicked, AlchemyAffect affect) {
        showAffectMenu(view, affect);
    }

    @Override
    public void onIngredientClicked(View view, int position, ElchemyBean beanClicked, IAlchemyIngredient ingredient) {
        showIngredientMenu(view, ingredient);
    }

    @Override
    public void onRecipeClicked(View view, int position, ElchemyBean beanClicked, final AlchemyRecipe recipe) {
        // show a menu with action buttons
        selectedBean = recipe;
        if (actionMenu != null) {
            actionMenu.close();
        }
        // The number and action given to the constructor repeat the pair used for this menu's own
        // recipes entry, 3 with recipesAction.
        actionMenu = new ElchemyCircleMenu(context, 3, selectedBean, recipesAction);
        // Across all menus each entry number goes with one action: 1 ingredients, 2 affects, 3
        // recipes, 4 sources, 7 runes, 8 glyphs.
        actionMenu.addItem(2, R.drawable.ic_outputs, R.string.match_affects, affectsAction);
        actionMenu.addItem(1, R.drawable.ic_inputs, R.string.match_ingredients, ingredientsAction);
        actionMenu.addItem(3, R.drawable.ic_recipes_menu, R.string.match_recipes, recipesAction);
        actionMenu.show(view);
    }

    @Override
    public void onSourceClicked(View view, int position, ElchemyBean beanClicked, IngredientSource ingredientSource) {
        // show a menu with action buttons
        selectedBean = (ElchemyBean) ingredientSource;
        if (actionMenu != null) {
            actionMenu.close();
        }
        actionMenu = new ElchemyCircleMenu(context, 4, selectedBean, sourcesAction);
        actionMenu.addItem(1, R.drawable.ic_inputs, R.string.match_ingredients, ingredientsAction);
        actionMenu.addItem(4, R.drawable.ic_sources, R.string.match_sources, sourcesAction);
        actionMenu.show(view);
    }

    @Override
    public void onGlyphClicked(View view, int position, ElchemyBean beanClicked, EnchantmentGlyph glyph) {
        // show a menu with action buttons
        selectedBean = glyph;
        if (actionMenu != null) {
            actionMenu.close();
        }
        // Glyph and rune menus carry the same two entries and differ only in the constructor's
        // number and action.
        actionMenu = new ElchemyCircleMenu(context, 8, selectedBean, glyphsAction);
        actionMenu.addItem(7, R.drawable.ic_runes, R.string.match_runes, runesAction);
        actionMenu.addItem(8, R.drawable.ic_glyphs, R.string.match_glyphs, glyphsAction);
        actionMenu.show(view);

    }

    @Override
    public void onRuneClicked(View view, int position, ElchemyBean beanClicked, EnchantmentRune rune) {
        // show a menu with action buttons
        selectedBean = rune;
        if (actionMenu != null) {
            actionMenu.close();
        }
        actionMenu = new ElchemyCircleMenu(context, 7, selectedBean, runesAction);
        actionMenu.addItem(7, R.drawable.ic_runes, R.string.match_runes, runesAction);
        actionMenu.addItem(8, R.drawable.ic_glyphs, R.string.match_glyphs, glyphsAction);
        actionMenu.show(view);
    }


    @Override
    public void onStockOrderClicked(View view, int position, ElchemyBean beanClicked, StockOrder stockOrder) {
        // show a menu with action buttons
        selectedBean = (ElchemyBean) stockOrder;
        if (actionMenu != null) {
            actionMenu.close();
        }
        // The constructor takes 5 with buyAction, but no entry with that number is added.
        actionMenu = new ElchemyCircleMenu(context, 5, selectedBean, buyAction);
        // Only a recipe trade gets the recipes entry; any other tradeable, including null, gets
        // the ingredients entry, so the menu shows exactly one entry.
        if (stockOrder.getTradeable() instanceof AlchemyRecipe) {
            actionMenu.addItem(3, R.drawable.ic_recipes_menu, R.string.match_recipes, recipesAction);
        } else {
            actionMenu.addItem(1, R.drawable.ic_inputs, R.string.match_ingredients, ingredientsAction);
        }
        actionMenu.show(view);
    }


    /**
     * Also reached from onAffectClicked; offers affects, ingredients and recipes entries for the
     * affect.
     */
    public void showAffectMenu(View view, AlchemyAffect affect) {
        // show a menu with action buttons
        selectedBean = affect;
        if (actionMenu != null) {
            actionMenu.close();
        }
        actionMenu = new ElchemyCircleMenu(context, 2, selectedBean, affectsAction);
        actionMenu.addItem(2, R.drawable.ic_outputs, R.string.match_affects, affectsAction);
        actionMenu.addItem(1, R.drawable.ic_inputs, R.string.match_ingredients, ingredientsAction);
        actionMenu.addItem(3, R.drawable.ic_recipes_menu, R.string.match_recipes, recipesAction);
        actionMenu.show(view);
    }


    protected void showIngredientMenu(View view, IAlchemyIngredient ingredient) {
        // show a menu with action buttons
        selectedBean = (ElchemyBean) ingredient;
        if (actionMenu != null) {
            actionMenu.close();
        }
        actionMenu = new ElchemyCircleMenu(context, 1, selectedBean, ingredientsAction);
        // An ingredient with an empty affects list gets no affects entry, leaving only entries 1,
        // 3 and 4.
        if (!ingredient.getAffects().isEmpty()) {
            // Built as an ActionCircleItem and added directly, but with the same number, icon,
            // label and action as the affects entry in the other menus.
            ActionCircleItem item = new ActionCircleItem(context, 2, R.drawable.ic_outputs, R.string.match_affects, affectsAction);
            actionMenu.addItem(item);
        }
        actionMenu.addItem(1, R.drawable.ic_inputs, R.string.match_ingredients, ingredientsAction);
        actionMenu.addItem(3, R.drawable.ic_recipes_menu, R.string.match_recipes, recipesAction);
        actionMenu.addItem(4, R.drawable.ic_sources, R.string.match_sources, sourcesAction);
        actionMenu.show(view);
    }


    /**
     * Respond to the action menu selection.
     */
    private void launchFilterActivity(ElchemyBean bean, ActionType resultListType) {
        // Implicit intent matched by its action string; the bean and the requested list type
        // travel as extras under the two keys below.
        Intent myIntent = new Intent("com.ralmedor.elchemy.ACTION_FILTER");
        myIntent.putExtra("com.ralmedor.elchemy.EXTRA_FILTERBEAN", bean);
        myIntent.putExtra("com.ralmedor.elchemy.EXTRA_LISTTYPE", resultListType);
        // With SINGLE_TOP, an instance of the target activity already at the top of the task
        // receives the intent through onNewIntent instead of a new copy being stacked.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(myIntent);
    }


    /**
     * Runs when an affects entry is chosen: selects the bean in the fragment if hasAffects() is
     * true, otherwise opens a filter activity with AFFECTS_LISTTYPE, and closes the menu either
     * way.
     */
    private class AffectsMenuAction implements d {

        /**
         * The enclosing presenter, passed in as this, so presenter.actionMenu is the same field
         * the show methods replace.
         */
        final ItemMenuPresenter presenter;

        AffectsMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }


        @Override
        public void a() {
            if (hasAffects()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.AFFECTS_LISTTYPE);
            }
            // Closes whichever menu is current when the entry runs, which is the one that offered
            // it, since only one is kept.
            presenter.actionMenu.close();
        }
    }

    // Subclasses return true to select the bean in their own list instead of opening a filter activity.
    protected boolean hasAffects() {
        return false;
    }

    /**
     * Same pattern as the affects action, using hasIngredients() and INGREDIENTS_LISTTYPE.
     */
    private class IngredientsMenuAction implements d {

        final ItemMenuPresenter presenter;

        IngredientsMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void a() {
            if (hasIngredients()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.INGREDIENTS_LISTTYPE);
            }
            presenter.actionMenu.close();

        }
    }

    /**
     * Default false sends ingredient picks to a filter activity; a subclass returns true to select
     * them in its own list.
     */
    protected boolean hasIngredients() {
        return false;
    }

    /**
     * Same pattern, using hasRecipes() and RECIPIES_LISTTYPE.
     */
    private class RecipesMenuAction implements d {

        final ItemMenuPresenter presenter;

        RecipesMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void a() {
            if (hasRecipes()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.RECIPIES_LISTTYPE);
            }
            presenter.actionMenu.close();
        }
    }

    protected boolean hasRecipes() {
        return false;
    }

    /**
     * Same pattern, using hasGlyphs() and GLYPH_LISTTYPE.
     */
    private class GlyphsMenuAction implements d {

        final ItemMenuPresenter presenter;

        GlyphsMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void a() {
            if (hasGlyphs()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.GLYPH_LISTTYPE);
            }
            presenter.actionMenu.close();
        }
    }

    protected boolean hasGlyphs() {
        return false;
    }

    /**
     * Same pattern, using hasRunes() and RUNE_LISTTYPE.
     */
    private class RunesMenuAction implements d {

        final ItemMenuPresenter presenter;

        RunesMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void a() {
            if (hasRunes()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.RUNE_LISTTYPE);
            }
            presenter.actionMenu.close();
        }
    }

    protected boolean hasRunes() {
        return false;
    }

    /**
     * Same pattern, using hasSell() and SELL_LISTTYPE.
     */
    private class SellMenuAction implements d {

        final ItemMenuPresenter presenter;

        SellMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void a() {
            if (hasSell()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.SELL_LISTTYPE);
            }
            presenter.actionMenu.close();
        }

    }

    protected boolean hasSell() {
        return false;
    }


    /**
     * Action passed to the stock order menu's constructor; same pattern, using hasBuy() and
     * BUY_LISTTYPE.
     */
    private class BuyMenuAction implements d {

        final ItemMenuPresenter presenter;

        BuyMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void a() {
            if (hasBuy()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.BUY_LISTTYPE);
            }
            presenter.actionMenu.close();
        }

    }


    protected boolean hasBuy() {
        return false;
    }

    /**
     * Same pattern, using hasSources() and SOURCES_LISTTYPE; the source and ingredient menus offer
     * it.
     */
    private class SourcesMenuAction implements d {

        final ItemMenuPresenter presenter;

        SourcesMenuAction(ItemMenuPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void a() {
            if (hasSources()) {
                fragment.selectBean(selectedBean);
            } else {
                // launch a filter activity
                launchFilterActivity(selectedBean, ActionType.SOURCES_LISTTYPE);
            }
            presenter.actionMenu.close();
        }

    }


    /**
     * Like the other hooks, false by default, so source picks open a filter activity unless a
     * subclass overrides it.
     */
    protected boolean hasSources() {
        return false;
    }
}

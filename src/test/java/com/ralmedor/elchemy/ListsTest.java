package com.ralmedor.elchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.alchemy.ingredients.EditStockActivity;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.ingredients.IngredientListFragment;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.recipes.RecipeListFragment;
import com.ralmedor.elchemy.alchemy.sources.SourceLocation;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.StockOrderUri;
import com.ralmedor.elchemy.enchantment.glyphs.GlyphFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;
import com.ralmedor.elchemy.trade.StockOrder;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * A tall screen, so every row the tests ask for is laid out; row() returns null for a row off
 * screen.
 */
@Config(qualifiers = "h1600dp")
public class ListsTest extends AppTestSupport {

	private static IAlchemyIngredient ingredient(ElchemyActivity main, String name) {
		// The first match by name; this throws if nothing matches.
		return AlchemyDataCache.getInstance().findIngredients(main, name).get(0);
	}

	private static Intent filter(Parcelable bean, ActionType listType) {
		return new Intent("com.ralmedor.elchemy.ACTION_FILTER")
				.putExtra("com.ralmedor.elchemy.EXTRA_FILTERBEAN", bean)
				.putExtra("com.ralmedor.elchemy.EXTRA_LISTTYPE", listType);
	}

	/** The filter intent the list sent, delivered to the main screen as the system does. */
	private void deliverFilter(ElchemyActivity main) {
		// The list does not filter itself here: it starts an ACTION_FILTER intent, which the test
		// hands to the main screen.
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals("com.ralmedor.elchemy.ACTION_FILTER", sent.getAction());
		deliver(main, sent);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Parcelable> T parcelled(T bean) {
		// Writing and then reading through a Parcel keeps only what the bean writes;
		// setDataPosition(0) rewinds the parcel before the read.
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(bean, 0);
		parcel.setDataPosition(0);
		return (T) parcel.readParcelable(ListsTest.class.getClassLoader());
	}

	@Test
	public void ingredientListShowsAffectsStockPriceCountsAndSearches() {
		ElchemyActivity main = startMain();
		IngredientListFragment list = IngredientListFragment.getInstance();
		// Six seeded ingredients; the search below narrows them to 2.
		assertEquals("6 items", text(list.getView(), R.id.label_filter_text));
		View columbine = row(list.getListView(), 2, 0);
		assertEquals("Restore Health", text(columbine, R.id.ingredient_affect_1));
		assertEquals("Restore Stamina", text(columbine, R.id.ingredient_affect_3));
		// Columbine's four recipes; the filtered recipe list further down also has 4 groups.
		assertEquals("4", text(columbine, R.id.ingredient_recipe_count));
		assertEquals("3", text(columbine, R.id.ingredient_source_count));
		assertFiguresApart(row(list.getListView(), 2, -1), R.id.group_ingredient_count,
				R.id.ingredient_stock_adjustment, R.id.ingredient_unit_price);

		((EditText) list.getView().findViewById(R.id.search_text)).setText("water");
		assertEquals(2, list.getAdapter().getGroupCount());
		assertEquals("2 items", text(list.getView(), R.id.label_filter_text));
	}

	@Test
	public void craftButtonTogglesStockOrOpensTheStockEditor() throws Exception {
		ElchemyActivity main = startMain();
		ExpandableListView list = IngredientListFragment.getInstance().getListView();
		// Without precise inventory, the craft button adds 1 to the stock in place.
		row(list, 0, -1).findViewById(R.id.ingredient_craft_btn).performClick();
		assertEquals("+1", text(row(list, 0, -1), R.id.group_ingredient_count));
		// Dropping the cache instance makes the stock check go past any value held in memory.
		setStatic(AlchemyDataCache.class, "instance", null);
		assertEquals(1, ingredient(main, "Blessed Thistle").getStock());

		// With precise inventory on, the same button opens the stock editor instead.
		AlchemyDataCache.getInstance().setUsageCount(main, PrefKey.PRECISE_INVENTORY_ENABLED, 1);
		leaveAndReturn(main);
		// a recycled row: the view of the first group now shows the fifth
		View reused = IngredientListFragment.getInstance().getAdapter().getGroupView(5, false, row(list, 0, -1), list);
		reused.findViewById(R.id.ingredient_craft_btn).performClick();
		IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
		// A fragment's request code reaches the activity with the fragment's index in the upper 16
		// bits; the low 16 bits hold the list's code.
		assertEquals(5, edit.requestCode & 0xffff);

		EditStockActivity editor = start(EditStockActivity.class, edit.intent);
		((EditText) editor.findViewById(R.id.group_ingredient_count)).setText("15");
		((EditText) editor.findViewById(R.id.ingredient_unitprice)).setText("3");
		editor.findViewById(R.id.ingredient_edit_ok_btn).performClick();
		assertEquals(-123451, shadowOf(editor).getResultCode());
		leaveAndReturn(main);
		// the edited solvent is listed once, with its new values
		assertEquals(6, IngredientListFragment.getInstance().getAdapter().getGroupCount());
		assertEquals("+15", text(row(list, 5, -1), R.id.group_ingredient_count));
		// Stock value 15 × price 3 = 45.
		assertEquals("+45", text(row(list, 5, 0), R.id.ingredient_stock_value));

		row(list, 5, 0).findViewById(R.id.ing_click_area_details).performClick();
		editor = start(EditStockActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
		// The editor opens on the stored 15, not on a default.
		assertEquals("15", text(editor, R.id.group_ingredient_count));
		((EditText) editor.findViewById(R.id.group_ingredient_count)).setText("99");
		editor.findViewById(R.id.ingredient_edit_cancel_btn).performClick();
		assertEquals(-123450, shadowOf(editor).getResultCode());
		setStatic(AlchemyDataCache.class, "instance", null);
		// After cancel the stock stays 15, not the 99 typed into the editor.
		assertEquals(15, ingredient(main, "Natural Water").getStock());
	}

	/** Each figure's text starts clear of the one before it. */
	private static void assertFiguresApart(View row, int... ids) {
		for (int i = 1; i < ids.length; i++) {
			View before = row.findViewById(ids[i - 1]);
			View figure = row.findViewById(ids[i]);
			// Where the text starts (left plus padding) must lie past where the previous text ends
			// (right minus padding).
			assertTrue(figure.getLeft() + figure.getPaddingLeft() > before.getRight() - before.getPaddingRight());
		}
	}

	private static String text(android.app.Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void eachListShowsItsSeededItemsAndExpands() {
		ElchemyActivity main = startMain();
		ActionType[] types = {ActionType.AFFECTS_LISTTYPE, ActionType.RECIPIES_LISTTYPE,
				ActionType.SOURCES_LISTTYPE, ActionType.RUNE_LISTTYPE, ActionType.GLYPH_LISTTYPE};
		// Item counts, in the same order as types.
		int[] counts = {7, 5, 5, 7, 12};
		for (int i = 0; i < types.length; i++) {
			SearchListFragment<?> list = show(main, types[i]);
			assertEquals(counts[i] + " items", text(list.getView(), R.id.label_filter_text));
			// Asking for child 0 expands group 0; a non-null row means the child was laid out.
			assertTrue(types[i].name(), row(list.getListView(), 0, 0) != null);
		}
		RecipeListFragment recipes = show(main, ActionType.RECIPIES_LISTTYPE);
		assertFiguresApart(row(recipes.getListView(), 0, -1), R.id.group_ingredient_count, R.id.group_affect_count);
		SearchListFragment<?> affects = show(main, ActionType.AFFECTS_LISTTYPE);
		assertFiguresApart(row(affects.getListView(), 0, -1), R.id.group_ingredient_count, R.id.group_recipe_count);
		((EditText) affects.getView().findViewById(R.id.search_text)).setText("restore");
		assertEquals("3 items", text(affects.getView(), R.id.label_filter_text));
	}

	@Test
	public void itemMenusFilterInPlaceOrThroughTheMainScreenAndTheFilterButtonClears() {
		ElchemyActivity main = startMain();
		IngredientListFragment list = IngredientListFragment.getInstance();
		row(list.getListView(), 2, 0).findViewById(R.id.ing_click_area_affects).performClick();
		PopupMenu affects = ShadowPopupMenu.getLatestPopupMenu();
		// The third entry of the affects popup opens the circle menu; its second item of three
		// filters the list in place.
		shadowOf(affects).getOnMenuItemClickListener().onMenuItemClick(affects.getMenu().getItem(2));
		tapElchemyMenuItem(1, 3);
		assertEquals("Restore Stamina", text(list.getView(), R.id.label_filter_name));
		assertEquals("2 matched", text(list.getView(), R.id.label_filter_text));
		// The circle menu closes after the tap.
		assertFalse(latestPopup().isShowing());

		list.getView().findViewById(R.id.list_filter_btn).performClick();
		assertEquals("6 items", text(list.getView(), R.id.label_filter_text));
		assertFalse(list.getView().findViewById(R.id.label_filter_name).isShown());

		row(list.getListView(), 2, 0).findViewById(R.id.ing_click_area_recipes).performClick();
		// Item 3 of 4 in the recipes circle menu sends the filter through the main screen.
		tapElchemyMenuItem(2, 4);
		deliverFilter(main);
		RecipeListFragment recipes = RecipeListFragment.getInstance();
		assertEquals(4, recipes.getAdapter().getGroupCount());
		assertEquals("Columbine", text(recipes.getView(), R.id.label_filter_name));

		// a recipe's affect sent to the ingredients list, which reloads its items on resume
		recipes.getView().findViewById(R.id.list_filter_btn).performClick();
		((EditText) recipes.getView().findViewById(R.id.search_text)).setText("Health Poison");
		// A tap on a recipe's child row opens its circle menu.
		row(recipes.getListView(), 0, 0).performClick();
		tapElchemyMenuItem(1, 3);
		deliverFilter(main);
		assertEquals("Ravage Health", text(list.getView(), R.id.label_filter_name));
		assertEquals("2 matched", text(list.getView(), R.id.label_filter_text));
		// Both ingredients with Ravage Health, listed in this order.
		assertEquals("Blessed Thistle", text(row(list.getListView(), 0, -1), R.id.group_name));
		assertEquals("Nightshade", text(row(list.getListView(), 1, -1), R.id.group_name));
	}

	@Test
	public void buyingAndSellingShowOrderSumsAndOpenTheIngredientMenu() throws Exception {
		ElchemyActivity main = startMain();
		long columbine = ((com.ralmedor.elchemy.datasource.ElchemyBean) ingredient(main, "Columbine")).getId();
		// Buy 5 at 10 gives +5 on order worth -50; sell 2 at 20 gives -2 on sale worth +40; the
		// adjustment is 5 - 2 = +3.
		insertOrder(main, columbine, 8801, false, 5, 10);
		insertOrder(main, columbine, 8801, true, 2, 20);
		// Cache cleared and main screen started again, so the new orders are read.
		setStatic(AlchemyDataCache.class, "instance", null);
		main = startMain();
		ExpandableListView list = IngredientListFragment.getInstance().getListView();
		View child = row(list, 2, 0);
		assertEquals("+5", text(child, R.id.ingredient_on_order));
		assertEquals("-50", text(child, R.id.ingredient_on_order_value));
		assertEquals("-2", text(child, R.id.ingredient_on_sale));
		assertEquals("+40", text(child, R.id.ingredient_on_sale_value));
		assertEquals("+3", text(row(list, 2, -1), R.id.ingredient_stock_adjustment));

		row(list, 2, 0).findViewById(R.id.ing_click_area_buying).performClick();
		// The fourth menu item leads to Columbine's sources: 3, as its source count shows.
		tapElchemyMenuItem(3, 4);
		deliverFilter(main);
		assertEquals(3, com.ralmedor.elchemy.alchemy.sources.SourcesFragment.getInstance().getAdapter().getGroupCount());
	}

	private static void insertOrder(ElchemyActivity main, long tradeable, int type, boolean selling, long quantity, long ppu) {
		ContentValues order = new ContentValues();
		order.put("selling", selling ? 1 : 0);
		order.put("tradeable", tradeable);
		order.put("tradeable_type", type);
		order.put("ppu", ppu);
		order.put("quantity", quantity);
		order.put("list_time", "2026-12-01");
		order.put("active", 1);
		main.getContentResolver().insert(StockOrderUri.uri, order);
	}

	@Test
	public void stockOrderMenuOffersRecipesForARecipeOrder() {
		ElchemyActivity main = startMain();
		AlchemyRecipe recipe = AlchemyDataCache.getInstance().findRecipes(main, "Health Poison").get(0);
		insertOrder(main, recipe.getId(), 8802, false, 1, 100);
		StockOrder order = AlchemyDataCache.getInstance().getBuyOrders(main, true).get(0);
		IngredientListFragment list = IngredientListFragment.getInstance();
		new ItemMenuPresenter<IAlchemyIngredient>(list) {
		}.onStockOrderClicked(row(list.getListView(), 0, -1), 0, null, order);
		// The menu for this order has one item.
		tapElchemyMenuItem(0, 1);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActionType.RECIPIES_LISTTYPE, sent.getSerializableExtra("com.ralmedor.elchemy.EXTRA_LISTTYPE"));
		deliver(main, sent);
		assertEquals(1, RecipeListFragment.getInstance().getAdapter().getGroupCount());
	}

	@Test
	public void beansSentAsFiltersKeepWhatTheFilterNeeds() {
		ElchemyActivity main = startMain();
		SourceLocation auridon = (SourceLocation) AlchemyDataCache.getInstance().findSources(main, "Auridon").get(0);
		// The faction name must survive parcelling.
		assertEquals(auridon.getFactionName(), parcelled(auridon).getFactionName());
		deliver(main, filter(parcelled(auridon), ActionType.INGREDIENTS_LISTTYPE));
		// Three ingredients come from Auridon.
		assertEquals(3, IngredientListFragment.getInstance().getAdapter().getGroupCount());

		deliver(main, filter(parcelled((Parcelable) ingredient(main, "Natural Water")), ActionType.RECIPIES_LISTTYPE));
		assertEquals(5, RecipeListFragment.getInstance().getAdapter().getGroupCount());

		AlchemyReagent thistle = parcelled((AlchemyReagent) ingredient(main, "Blessed Thistle"));
		for (AlchemyAffect affect : thistle.getAffects()) {
			// In the seeded data only Ravage affects are negative; the flag must survive
			// parcelling.
			assertEquals(affect.getName(), affect.getName().startsWith("Ravage"), affect.isNegative());
		}
	}

	@Test
	public void glyphListRestoresAfterAClearedPick() {
		ElchemyActivity main = startMain();
		GlyphFragment glyphs = show(main, ActionType.GLYPH_LISTTYPE);
		glyphs.selectBean(AlchemyDataCache.getInstance().getGlyphs(main).get(0));
		assertEquals(1, glyphs.getAdapter().getGroupCount());
		// A null pick clears the selection and brings back all 12 glyphs.
		glyphs.onGlyphPicked(null);
		assertEquals(12, glyphs.getAdapter().getGroupCount());
	}

	@Test
	public void negativeNumbersShowTheirSignOnce() {
		ElchemyActivity main = startMain();
		IAlchemyIngredient nightshade = ingredient(main, "Nightshade");
		nightshade.setStock(-5);
		nightshade.persist(main);
		leaveAndReturn(main);
		View child = row(IngredientListFragment.getInstance().getListView(), 3, 0);
		assertEquals("-5", text(child, R.id.ingredient_stock));
		// Stock -5 with value -10 means 2 per unit; each minus sign appears once, never as "--".
		assertEquals("-10", text(child, R.id.ingredient_stock_value));
	}
}

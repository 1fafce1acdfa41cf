/*
 * Opens the long press menu on the first ingredient row by calling the list's long-click listener
 * directly, then taps the menu through AppTestSupport helpers and checks the toast and the popup.
 * A second check ties each recipe row's position to the bean it shows. The menu's target is found
 * through getItemAtPosition.
 */
package com.ralmedor.elchemy.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.ralmedor.elchemy.AppTestSupport;
import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.alchemy.ingredients.IngredientListFragment;
import com.ralmedor.elchemy.alchemy.recipes.RecipeListFragment;
import com.ralmedor.elchemy.datasource.ElchemyBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LongPressMenuTest extends AppTestSupport {

	/** Long press menu: web search first (top), feedback second, on a 0-72 dp ring. */
	private PopupWindow longPressFirstRow(ElchemyActivity main) {
		ExpandableListView list = IngredientListFragment.getInstance().getListView();
		// The listener is called with the first child view, position 0 and id 0, instead of a
		// touch gesture.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		return latestPopup();
	}

	@Test
	public void webSearchWithoutBrowserToastsAndClosesMenu() {
		ElchemyActivity main = startMain();
		PopupWindow menu = longPressFirstRow(main);
		assertTrue(menu.isShowing());

		tapMenuItem(0, 2, 0, 72, 76);

		// With nothing to handle the web search, the app shows app_not_available and dismisses the
		// menu.
		assertEquals(main.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isShowing());
	}

	@Test
	public void aRecipeRowNamesTheRecipeItShows() {
		ElchemyActivity main = startMain();
		RecipeListFragment recipes = show(main, ActionType.RECIPIES_LISTTYPE);
		ExpandableListView list = recipes.getListView();
		// For every recipe group, the position the list reports for that group's row must map to a
		// bean whose name matches the row's group_name text.
		for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
			View row = row(list, group, -1);
			// the long press menu names the item at the pressed position
			assertEquals(text(row, R.id.group_name), ((ElchemyBean) list.getItemAtPosition(
					list.getPositionForView(row))).getName());
		}
	}
}

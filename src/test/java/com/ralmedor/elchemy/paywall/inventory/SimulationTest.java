/*
 * Exercises the alchemy and enchanting simulation screens and the inventory screen through the
 * main activity. It checks which outcome, state view or paywall each combination of spinner
 * choices shows, how free results are counted, and how purchases registered with
 * IabHelper.addPurchase unlock screens. choose opens each spinner's popup and taps a row by name.
 * state reads back the outcome names, or the id name of the state view that is shown. stock writes
 * reagent stock through the data cache before the inventory is opened. Setup clears the three
 * fragments' singletons so every test builds its screens anew.
 */
package com.ralmedor.elchemy.paywall.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ralmedor.elchemy.AppTestSupport;
import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.paywall.WhySubscriptionActivity;
import com.ralmedor.elchemy.paywall.token.IabHelper;
import com.ralmedor.elchemy.paywall.token.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SimulationTest extends AppTestSupport {
	/**
	 * Product ids of the two simulation subscriptions, used both in purchases and in isSubscribed
	 * checks.
	 */
	private static final String ALCHEMY = "com.ralmedor.elchemy.alchemy_simulation";
	private static final String ENCHANTING = "com.ralmedor.elchemy.enchanting_simulation";
	/**
	 * Reagent names from the seed data, matched against spinner rows and reagent names.
	 */
	private static final String THISTLE = "Blessed Thistle", COLUMBINE = "Columbine", BUGLOSS = "Bugloss",
			NIGHTSHADE = "Nightshade";

	@Before
	public void screensNotOpenedYet() throws Exception {
		// The fragments are kept in static instances; clearing them stops screens built under an
		// earlier test's activity from being reused.
		setStatic(AlchemySimulationFragment.class, "instance", null);
		setStatic(EnchantingSimulationFragment.class, "instance", null);
		setStatic(InventoryFragment.class, "instance", null);
	}

	/** Opens the spinner's drop-down and taps the row of that name (null: the empty row). */
	private static void choose(View screen, int spinnerId, String name) {
		((Spinner) screen.findViewById(spinnerId)).performClick();
		idle();
		// The spinner's drop-down is a popup whose content is a ListView over the spinner's items.
		ListView rows = (ListView) latestPopup().getContentView();
		for (int row = 0; ; row++) {
			ElchemyBean item = (ElchemyBean) rows.getItemAtPosition(row);
			// A null name matches the row whose item is null; otherwise the item must exist and
			// its name must match, so the empty row is never mistaken for a named one.
			if (name == null ? item == null : item != null && name.equals(item.getName())) {
				rows.performItemClick(null, row, row);
				idle();
				return;
			}
		}
	}

	/**
	 * Sets the three spinners in order and returns what the screen shows after the third; a null
	 * clears that spinner.
	 */
	private static String choose(View screen, String first, String second, String third) {
		choose(screen, R.id.craft_item_type_1, first);
		choose(screen, R.id.craft_item_type_2, second);
		choose(screen, R.id.craft_item_type_3, third);
		return state(screen);
	}

	/** What the simulation shows: its outcomes' names, or the name of the state view shown. */
	private static String state(View screen) {
		ListView outcomes = (ListView) screen.findViewById(R.id.outcome_list);
		// A visible outcome list wins over the state views; its names are joined with ", ", so a
		// single outcome gives just its name, e.g. Ravage Health.
		if (outcomes.getVisibility() == View.VISIBLE) {
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < outcomes.getCount(); i++) {
				names.append(i > 0 ? ", " : "").append(((ElchemyBean) outcomes.getItemAtPosition(i)).getName());
			}
			return names.toString();
		}
		// Reports the first of these four that is visible, by resource entry name such as
		// no_selection; "nothing" if none is.
		for (int id : new int[] { R.id.no_selection, R.id.no_outcomes, R.id.duplicate_error, R.id.no_subscription }) {
			if (screen.findViewById(id).getVisibility() == View.VISIBLE) {
				return screen.getResources().getResourceEntryName(id);
			}
		}
		return "nothing";
	}

	private static boolean shown(View screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The craft button of the ingredients list gives a reagent a stock of 1 or 0 this way. */
	private static void stock(ElchemyActivity main, String... names) {
		for (AlchemyReagent reagent : AlchemyDataCache.getInstance().getReagents(main)) {
			// Named reagents get 1, every other reagent 0, and each is persisted; stock(main) with
			// no names empties all stock.
			reagent.setStock(Arrays.asList(names).contains(reagent.getName()) ? 1 : 0);
			reagent.persist(main);
		}
	}

	/** The payload a purchase made on this device carries: bsfpk_j and the Base64 account name. */
	private static String token(ElchemyActivity main, String account) {
		// NO_WRAP keeps the encoded name free of line breaks, so the payload is one unbroken
		// string.
		return main.getString(R.string.bsfpk_j) + Base64.encodeToString(account.getBytes(), Base64.NO_WRAP);
	}

	@Test
	public void simulationsShowOutcomesTwiceThenThePaywallAndItsLearnMore() {
		ElchemyActivity main = startMain();
		View alchemy = show(main, ActionType.ALCHEMY_SIM).getView();
		assertEquals("no_selection", state(alchemy));
		// Two results with outcomes use up the free results, and the third choice meets the
		// paywall.
		assertEquals("Ravage Health", choose(alchemy, THISTLE, NIGHTSHADE, null));
		assertEquals("Restore Stamina", choose(alchemy, THISTLE, COLUMBINE, null));
		assertEquals("no_subscription", choose(alchemy, COLUMBINE, BUGLOSS, null));

		// The enchanting simulation still shows its outcome, so its free results are counted apart
		// from the alchemy simulation's.
		View enchanting = show(main, ActionType.ENCHANTING_SIM).getView();
		assertEquals("Trivial armor glyph of Health", choose(enchanting, "Ta", "Oko", "Jora"));

		alchemy = show(main, ActionType.ALCHEMY_SIM).getView();
		// Coming back keeps alchemy's used count, so even a pair that was shown before now meets
		// the paywall.
		assertEquals("no_subscription", choose(alchemy, THISTLE, NIGHTSHADE, null));
		alchemy.findViewById(R.id.subscription_learn_more).performClick();
		Intent learnMore = shadowOf(main).getNextStartedActivity();
		// Exactly one activity must answer the learn-more intent.
		assertEquals(1, main.getPackageManager().queryIntentActivities(learnMore, 0).size());
		WhySubscriptionActivity why = start(WhySubscriptionActivity.class, learnMore);
		why.findViewById(R.id.close).performClick();
		assertTrue(why.isFinishing());
	}

	@Test
	public void billingSetsUpUnpaidAndPurchaseEndsInErrorWithLoaderHidden() {
		// the simulation was shown, the app left with Back and started again in the same process
		show(startMain(), ActionType.ALCHEMY_SIM);
		ElchemyActivity main = startMain();
		AlchemySimulationFragment sim = show(main, ActionType.ALCHEMY_SIM);
		View loader = sim.getView().findViewById(R.id.sender_loader);
		assertEquals(View.GONE, loader.getVisibility());
		// Billing is set up afresh with no purchase, so the alchemy product is not owned.
		assertFalse(sim.getSubscriptionManager().hasSubscription("com.ralmedor.elchemy.alchemy_simulation"));

		sim.getView().findViewById(R.id.subscription_start).performClick();
		// The loader shows while the purchase starts and is hidden once the error arrives on the
		// next idle.
		assertEquals(View.VISIBLE, loader.getVisibility());
		idle();

		assertEquals(View.GONE, loader.getVisibility());
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		// The purchase flow reports billing as unavailable in an alert dialog.
		assertTrue(shadowOf(error).getMessage().toString().startsWith("Billing unavailable"));
		Context owner = error.getContext();
		while (!(owner instanceof Activity)) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		// The dialog's context is unwrapped to its Activity, which must be the second main and not
		// the activity from the first start.
		assertSame(main, owner);
	}

	@Test
	public void freeUsesAreKeptAcrossVisitsAndEmptyResultsCostNone() {
		ElchemyActivity main = startMain();
		View alchemy = show(main, ActionType.ALCHEMY_SIM).getView();
		assertEquals("Ravage Health", choose(alchemy, THISTLE, NIGHTSHADE, null));
		// Pairs without outcomes show no_outcomes and use no free result.
		assertEquals("no_outcomes", choose(alchemy, BUGLOSS, NIGHTSHADE, null));
		assertEquals("no_outcomes", choose(alchemy, COLUMBINE, NIGHTSHADE, null));

		// Leaving for the affects list rebuilds the simulation view, yet the one used result stays
		// counted, so one free result is left before the paywall.
		show(main, ActionType.AFFECTS_LISTTYPE);
		alchemy = show(main, ActionType.ALCHEMY_SIM).getView();
		assertEquals("Restore Stamina", choose(alchemy, THISTLE, COLUMBINE, null));
		assertEquals("no_subscription", choose(alchemy, THISTLE, NIGHTSHADE, null));
	}

	@Test
	public void duplicatesAndTooFewChoicesShowTheirStates() {
		ElchemyActivity main = startMain();
		View alchemy = show(main, ActionType.ALCHEMY_SIM).getView();
		// One choice gives no_selection, whichever spinner holds it.
		assertEquals("no_selection", choose(alchemy, null, null, BUGLOSS));
		// A reagent chosen twice gives duplicate_error, whether the remaining spinner is empty or
		// holds another reagent.
		assertEquals("duplicate_error", choose(alchemy, BUGLOSS, null, BUGLOSS));
		assertEquals("duplicate_error", choose(alchemy, THISTLE, THISTLE, COLUMBINE));
		// alchemy takes any pair; enchanting only a full triple
		assertEquals("Restore Stamina", choose(alchemy, null, THISTLE, COLUMBINE));
		View enchanting = show(main, ActionType.ENCHANTING_SIM).getView();
		// Enchanting needs all three runes, so an empty spinner at either end gives no_selection.
		assertEquals("no_selection", choose(enchanting, "Ta", "Oko", null));
		assertEquals("no_selection", choose(enchanting, null, "Oko", "Jora"));
	}

	@Test
	public void aPurchaseWithThisAccountsPayloadOpensTheSimulationAndTheInventory() {
		ElchemyActivity main = startMain();
		// The account on the device is the one whose name is encoded in the purchase payload, so
		// the purchase counts as this user's.
		shadowOf(AccountManager.get(main)).addAccount(new Account("player@example.com", "com.google"));
		IabHelper.addPurchase(new Purchase(ALCHEMY, token(main, "player@example.com"), 1L));
		View alchemy = show(main, ActionType.ALCHEMY_SIM).getView();
		// Opening the screen with a valid purchase shows the thanks toast.
		assertEquals(main.getString(R.string.subscription_thanks), ShadowToast.getTextOfLatestToast());
		// The first two results would use up the free results, so the third result proves the
		// subscription.
		choose(alchemy, THISTLE, NIGHTSHADE, null);
		choose(alchemy, THISTLE, COLUMBINE, null);
		assertEquals("Ravage Health", choose(alchemy, THISTLE, NIGHTSHADE, null));

		// With three reagents stocked the inventory has a craftable recipe to expand.
		stock(main, THISTLE, NIGHTSHADE, COLUMBINE);
		InventoryFragment inventory = show(main, ActionType.INVENTORY_SIM);
		ExpandableListView recipes = inventory.getListView();
		// Expanding the first group with a subscription shows child rows, so the count passes 3
		// and no paywall appears.
		recipes.performItemClick(null, 0, 0);
		assertTrue(recipes.getCount() > 3);
		assertFalse(shown(inventory.getView(), R.id.no_subscription));
	}

	@Test
	public void twoOtherSubscriptionsMakeTheAlchemySimulationAndTheInventoryFree() {
		ElchemyActivity main = startMain();
		// made and checked without an account
		IabHelper.addPurchase(new Purchase(ENCHANTING, token(main, "DEFAULT_EMAIL"), 1L));
		IabHelper.addPurchase(new Purchase("com.ralmedor.elchemy.research_notifications", token(main, "DEFAULT_EMAIL"), 1L));
		show(main, ActionType.ALCHEMY_SIM);
		// Enchanting plus research notifications unlock the alchemy simulation, which is toasted
		// as free.
		assertEquals(main.getString(R.string.this_is_free), ShadowToast.getTextOfLatestToast());
		stock(main, THISTLE, NIGHTSHADE);
		ExpandableListView recipes = ((InventoryFragment) show(main, ActionType.INVENTORY_SIM)).getListView();
		recipes.performItemClick(null, 0, 0);
		// The expanded group shows child rows, not the paywall.
		assertTrue(recipes.getCount() > 1);

		View alchemy = show(main, ActionType.ALCHEMY_SIM).getView();
		choose(alchemy, THISTLE, NIGHTSHADE, null);
		choose(alchemy, THISTLE, COLUMBINE, null);
		assertEquals("Ravage Health", choose(alchemy, THISTLE, NIGHTSHADE, null));
	}

	@Test
	public void purchasesWithAnotherPayloadAreRefused() {
		ElchemyActivity main = startMain();
		// made without an account, checked while one is on the device
		IabHelper.addPurchase(new Purchase(ALCHEMY, token(main, "DEFAULT_EMAIL"), 1L));
		// A purchase with an empty payload is not accepted as a subscription, as the assert below
		// checks.
		IabHelper.addPurchase(new Purchase(ENCHANTING, "", 1L));
		// Adding an account after the purchase means the DEFAULT_EMAIL payload no longer matches
		// this device.
		shadowOf(AccountManager.get(main)).addAccount(new Account("player@example.com", "com.google"));
		AlchemySimulationFragment sim = show(main, ActionType.ALCHEMY_SIM);
		assertFalse(sim.getSubscriptionManager().isSubscribed(ENCHANTING));
		View alchemy = sim.getView();
		choose(alchemy, THISTLE, NIGHTSHADE, null);
		choose(alchemy, THISTLE, COLUMBINE, null);
		// Without a valid subscription the third result is refused as usual.
		assertEquals("no_subscription", choose(alchemy, THISTLE, NIGHTSHADE, null));
	}

	@Test
	public void inventoryListsTheCraftableRecipesAndGatesExpanding() {
		ElchemyActivity main = startMain();
		// exactly one craftable recipe on the first open
		stock(main, THISTLE, NIGHTSHADE);
		InventoryFragment inventory = show(main, ActionType.INVENTORY_SIM);
		ExpandableListView recipes = inventory.getListView();
		// Thistle and Nightshade together make only Health Poison.
		assertEquals(1, recipes.getExpandableListAdapter().getGroupCount());
		assertEquals("Health Poison", ((ElchemyBean) recipes.getExpandableListAdapter().getGroup(0)).getName());
		// Without a subscription, expanding adds no child rows and the paywall shows in their
		// place.
		recipes.performItemClick(null, 0, 0);
		assertEquals(1, recipes.getCount());
		assertTrue(shown(inventory.getView(), R.id.no_subscription));
		inventory.getView().findViewById(R.id.subscription_learn_more).performClick();
		assertEquals(WhySubscriptionActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Visiting another screen first makes the inventory rebuild from the new stock: Bugloss
		// alone gives no_outcomes, and no stock at all gives no_inventory.
		stock(main, BUGLOSS);
		show(main, ActionType.AFFECTS_LISTTYPE);
		assertTrue(shown(show(main, ActionType.INVENTORY_SIM).getView(), R.id.no_outcomes));
		stock(main);
		show(main, ActionType.AFFECTS_LISTTYPE);
		assertTrue(shown(show(main, ActionType.INVENTORY_SIM).getView(), R.id.no_inventory));
	}
}

/*
 * Tests the crafting-trait screens: the trait slots of each item group and their circle menu, and
 * the dialog that sets research time. It also covers the alarm and notification set when a
 * research starts, and the list of current research with its timed refresh. Each test starts the
 * main activity, opens a traits screen, picks a group in the spinner and presses slots. The
 * results are read both from the slot fragments and from storage through stored, which builds a
 * new ItemGroup for the axe. The remaining free research and subscription purchases decide what
 * the menu entries do, so tests set them through AlchemyDataCache or IabHelper before showing the
 * screen.
 */
package com.ralmedor.elchemy.paywall.traits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.ralmedor.elchemy.AppTestSupport;
import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.paywall.token.AccountTokenProvider;
import com.ralmedor.elchemy.paywall.token.IabHelper;
import com.ralmedor.elchemy.paywall.token.Purchase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

public class TraitResearchTest extends AppTestSupport {
	/**
	 * One hour in milliseconds, the unit of alarm trigger times and research start and end times.
	 */
	private static final long HOUR = 3600000L;
	/**
	 * Container ids of the first two trait slots; slot(n) indexes this array, so n is 0 or 1.
	 */
	private static final int[] SLOTS = {R.id.trait_1, R.id.trait_2};

	private ElchemyActivity main;
	private TraitResearchFragment screen;

	/** The blacksmithing screen, as the drawer opens it, showing the axe's traits. */
	private void showAxe() {
		screen = show(main, ActionType.BLACKSMITHING_TRAITS);
		// Position 7 is the axe group, as the trait names checked later and the notification text
		// Axe - Charged show.
		spinner().setSelection(7);
		idle();
	}

	private Spinner spinner() {
		return (Spinner) screen.getView().findViewById(R.id.craft_item_type);
	}

	private TraitFragment slot(int n) {
		// Slot fragments are found in the activity's fragment manager by their container id.
		return (TraitFragment) main.getSupportFragmentManager().findFragmentById(SLOTS[n]);
	}

	/** Taps slot n, then item index of count on its circle menu. */
	private Trait press(int n, int index, int count) {
		// count must equal the entries the menu offers: four normally, two with subscriptions
		// disabled.
		slot(n).getView().performClick();
		tapElchemyMenuItem(index, count);
		return slot(n).trait;
	}

	private ResearchDialogFragment dialog() {
		// Null when no research dialog is shown, which the paywall test relies on.
		return (ResearchDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ResearchDialogFragment");
	}

	private void pressInDialog(int button) {
		dialog().getView().findViewById(button).performClick();
		idle();
	}

	/** The axe's trait index as the database holds it now. */
	private Trait stored(int index) {
		// A new ItemGroup reads from the database rather than the screen's objects, so this checks
		// what was persisted.
		return new ItemGroup(main, ItemType.AXE, ItemCategory.METAL_WEAPON).getTraits().get(index);
	}

	private void research(int index, long start, long end) {
		// Puts the trait under research with the given times and saves it, as if it had been
		// started earlier.
		Trait trait = stored(index);
		trait.setState(TraitState.CURRENT);
		trait.setResearchTimes(start, end);
		trait.persist(main);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
	}

	private long freeResearch() {
		// The default of 1 means that, until a research is started, one free research is
		// available.
		return AlchemyDataCache.getInstance().getUsageCount(main, StatsKey.FREE_TRAIT_RESEARCH_REMAINING, 1L);
	}

	private static ShadowNotificationManager notes() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void researchFromASlotSetsAnAlarmWhoseNotificationOpensTheResearchList() {
		main = startMain();
		showAxe();
		assertEquals(14, spinner().getCount());
		// Researched out of all traits of the group kind: 14 items of 8 traits each gives 112.
		assertEquals("0 / 112", text(screen.getView(), R.id.label_filter_text));
		assertEquals("Charged", text(slot(0).getView(), R.id.trait_name));
		assertEquals(R.drawable.mat_weapon_charged, slot(0).trait.getLocationIcon());
		assertEquals("Weighted", text(main.findViewById(R.id.trait_8), R.id.trait_name));

		press(0, 1, 4); // Researching
		// The dialog opens at 6.0 hours of research time.
		assertEquals("6.0 hours", text(dialog().getView(), R.id.total_val));
		long start = System.currentTimeMillis();
		pressInDialog(R.id.btn_research_complete);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		// The trigger time must be 6 hours after the clock was read, allowing 2 s for the steps
		// between.
		assertEquals(start + 6 * HOUR, alarm.getTriggerAtMs(), 2000);
		// Both the alarm's PendingIntent and the notification's must be immutable.
		assertTrue(alarm.operation.isImmutable());
		assertEquals("0d 6h 0m", text(slot(0).getView(), R.id.trait_research));
		assertEquals(TraitState.CURRENT, stored(0).getState());
		// Starting this research used the one free research.
		assertEquals(0, freeResearch());

		// Firing the alarm delivers its broadcast, whose receiver posts the notification naming
		// the item and the trait.
		alarms().fireAlarm(alarm);
		idle();
		Notification done = notes().getAllNotifications().get(0);
		assertEquals("Trait research completed", done.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Axe - Charged", done.extras.getString(Notification.EXTRA_TEXT));

		assertTrue(done.contentIntent.isImmutable());
		// Tapping the notification opens ElchemyActivity on the research list, which holds the one
		// current research.
		Intent tap = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals(ElchemyActivity.class.getName(),
				main.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
		ElchemyActivity opened = start(ElchemyActivity.class, tap);
		assertSame(opened, ResearchListFragment.getInstance().getActivity());
		assertEquals(1, ResearchListFragment.getInstance().getAdapter().getGroupCount());
	}

	@Test
	public void clothingAndWoodworkingShowTheirOwnGroupsAndCounts() {
		main = startMain();
		screen = show(main, ActionType.CLOTHING_TRAITS);
		assertEquals(14, spinner().getCount());
		assertEquals("0 / 112", text(screen.getView(), R.id.label_filter_text));
		screen = show(main, ActionType.WOODWORKING_TRAITS);
		assertEquals(6, spinner().getCount());
		assertEquals("0 / 48", text(screen.getView(), R.id.label_filter_text));
		assertEquals("Divines", text(slot(0).getView(), R.id.trait_name));
	}

	@Test
	public void researchListShowsProgressMarksOverdueResearchedAndRebindsEvery15Seconds() {
		main = startMain();
		long now = System.currentTimeMillis();
		// Trait 0 is halfway through a 2-hour research; trait 1 ended an hour ago after 2 hours.
		research(0, now - HOUR, now + HOUR);
		research(1, now - 3 * HOUR, now - HOUR);

		ResearchListFragment list = show(main, ActionType.CURRENT_TRAIT_RESEARCH);
		ExpandableListView rows = list.getListView();
		assertEquals(2, rows.getCount());
		// A running research shows T - and the time left, with its bar at half the max, within 1
		// of 100.
		assertEquals("T - 0d 1h 0m", text(rows.getChildAt(0), R.id.duration_text));
		ProgressBar bar = (ProgressBar) rows.getChildAt(0).findViewById(R.id.duration_bar);
		assertEquals(bar.getMax() / 2, bar.getProgress(), bar.getMax() / 100);
		// a finished research shows its length and a full bar
		assertEquals("0d 2h 0m", text(rows.getChildAt(1), R.id.duration_text));
		bar = (ProgressBar) rows.getChildAt(1).findViewById(R.id.duration_bar);
		assertEquals(1, bar.getMax());
		assertEquals(1, bar.getProgress());
		// Showing the list stored the finished research as RESEARCHED.
		assertEquals(TraitState.RESEARCHED, stored(1).getState());
		// a tapped row has no child rows to open
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		idle();
		assertEquals(2, rows.getCount());

		// the running research ends: its row shows so at the next refresh, 15 s after the last
		list.getAdapter().getGroup(0).setResearchTimes(now - HOUR, now);
		// After 14 s the row still shows the old text, so nothing rebinds before the 15 s tick;
		// the extra second reaches it.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
		assertTrue(text(rows.getChildAt(0), R.id.duration_text).startsWith("T - "));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("0d 1h 0m", text(rows.getChildAt(0), R.id.duration_text));
	}

	@Test
	public void menuEntriesSetTheStateAndTheResearchedCounts() {
		main = startMain();
		showAxe();
		assertEquals(TraitState.RESEARCHED, press(0, 0, 4).getState()); // Researched
		assertEquals(TraitState.RESEARCHED, stored(0).getState());
		// The spinner row of the axe group counts its researched traits.
		assertEquals("1", text(spinner().getSelectedView(), R.id.group_research_current));
		assertEquals(TraitState.AVAILABLE, press(1, 2, 4).getState()); // Available for research
		// An available trait shows its research field.
		assertEquals(View.VISIBLE, slot(1).getView().findViewById(R.id.trait_research).getVisibility());
		assertEquals(TraitState.NOT_KNOWN, press(1, 3, 4).getState()); // Not researched
		assertEquals(TraitState.NOT_KNOWN, stored(1).getState());

		// the header count is read when the screen is shown again
		show(main, ActionType.INGREDIENTS_LISTTYPE);
		showAxe();
		// The header is read when the screen is shown: one researched out of 112.
		assertEquals("1 / 112", text(screen.getView(), R.id.label_filter_text));
	}

	@Test
	public void withSubscriptionsDisabledOnlyResearchedAndNotResearchedAreOffered() {
		main = startMain();
		// With subscriptions disabled the menu offers two entries, so index 1 becomes Not
		// researched.
		AlchemyDataCache.getInstance().setUsageCount(main, PrefKey.SUBSCRIPTIONS_DISABLED, 1);
		showAxe();
		assertEquals(TraitState.RESEARCHED, press(0, 0, 2).getState());
		// with four entries the bottom one would be "available for research"
		assertEquals(TraitState.NOT_KNOWN, press(0, 1, 2).getState());
	}

	@Test
	public void afterTheFreeResearchStartingOneNeedsTheSubscription() {
		main = startMain();
		// No free research is left and there is no subscription.
		AlchemyDataCache.getInstance().setUsageCount(main, StatsKey.FREE_TRAIT_RESEARCH_REMAINING, 0);
		showAxe();
		View paywall = screen.getView().findViewById(R.id.no_subscription);
		assertEquals(View.GONE, paywall.getVisibility());
		// Researching is refused: no dialog opens, the trait stays NOT_KNOWN and the paywall
		// appears.
		assertEquals(TraitState.NOT_KNOWN, press(0, 1, 4).getState()); // Researching
		assertNull(dialog());
		assertEquals(View.VISIBLE, paywall.getVisibility());
		assertEquals(TraitState.NOT_KNOWN, press(1, 2, 4).getState()); // Available for research

		// A research_notifications purchase carrying this device's own token unlocks both entries
		// once the screen is shown again.
		IabHelper.addPurchase(new Purchase("com.ralmedor.elchemy.research_notifications",
				new AccountTokenProvider(main).buildToken(), 0));
		show(main, ActionType.INGREDIENTS_LISTTYPE);
		showAxe();
		assertEquals(TraitState.AVAILABLE, press(1, 2, 4).getState());
		assertEquals(TraitState.CURRENT, press(0, 1, 4).getState());
		assertEquals(View.GONE, screen.getView().findViewById(R.id.no_subscription).getVisibility());
		assertTrue(dialog().isVisible());
	}

	@Test
	public void dialogCancelRestoresCompleteSetsTheAlarmAndCancellingTheResearchRemovesIt() {
		main = startMain();
		showAxe();
		press(0, 1, 4); // Researching
		// Cancel leaves the trait NOT_KNOWN in the slot and in storage, sets no alarm, and gives
		// the free research back.
		pressInDialog(R.id.btn_research_cancel);
		assertEquals(TraitState.NOT_KNOWN, slot(0).trait.getState());
		assertEquals(TraitState.NOT_KNOWN, stored(0).getState());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(1, freeResearch());

		// whole days alone set an alarm too
		press(0, 1, 4);
		// Days at 4 and hours at 0 read as 2 days, 0.0 hours, and the alarm is then set 48 hours
		// out.
		dialog().daysBar.setProgress(4);
		dialog().hoursBar.setProgress(0);
		assertEquals("2 days, 0.0 hours", text(dialog().getView(), R.id.total_val));
		long start = System.currentTimeMillis();
		pressInDialog(R.id.btn_research_complete);
		assertEquals(start + 48 * HOUR, alarms().peekNextScheduledAlarm().getTriggerAtMs(), 2000);
		assertEquals("2d 0h 0m", text(slot(0).getView(), R.id.trait_research));

		// "cancel research" replaces "researching" on a current trait; with no free research left
		// and no subscription the trait goes back to not researched
		assertEquals(TraitState.NOT_KNOWN, press(0, 1, 4).getState());
		// Cancelling removes the alarm and stores -1 as the end time.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(-1, stored(0).getEndTime());
	}

	@Test
	public void researchDialogStartsItsSlidersFromTheTimeLeft() {
		main = startMain();
		showAxe();
		Trait trait = slot(0).trait;
		long now = System.currentTimeMillis();
		// 18.5 hours left: day steps of 6 and 12 hours, then two quarter hours
		trait.setResearchTimes(now, now + 18 * HOUR + 31 * 60000);
		// Opening the dialog for a trait already under research makes it derive its sliders from
		// the time left.
		screen.showResearchDialog((ItemGroup) spinner().getSelectedItem(), trait, TraitState.CURRENT);
		idle();
		assertEquals(2, dialog().daysBar.getProgress());
		assertEquals(2, dialog().hoursBar.getProgress());

		// turning the phone keeps what the dialog shows
		main = turn(main);
		assertEquals(trait.getName(), text(dialog().getView(), R.id.trait_name));
		assertEquals(2, dialog().daysBar.getProgress());
	}

	@Test
	public void receiverIgnoresOtherActionsAndKeepsOneNotificationPerTrait() {
		Context app = RuntimeEnvironment.getApplication();
		// A broadcast with another action reaches the receiver but posts no notification.
		app.sendBroadcast(new Intent("other").setClass(app, ResearchCompleteReceiver.class));
		idle();
		assertEquals(0, notes().size());
		Intent done = new Intent("com.ralmedor.elchemy.traits.RESEARCH_COMPLETE")
				.setClass(app, ResearchCompleteReceiver.class)
				.putExtra("com.ralmedor.elchemy.traits.EXTRA_ITEM_NAME", "Axe")
				.putExtra("com.ralmedor.elchemy.traits.EXTRA_TRAIT_NAME", "Charged");
		// The same trait sent twice leaves one notification, the second replacing the first.
		app.sendBroadcast(done);
		app.sendBroadcast(done);
		idle();
		assertEquals(1, notes().size());
		// putExtra changes the same Intent; a different trait name adds a second notification.
		app.sendBroadcast(done.putExtra("com.ralmedor.elchemy.traits.EXTRA_TRAIT_NAME", "Precise"));
		idle();
		assertEquals(2, notes().size());
	}
}

/*
 * Drives the app's activities in Robolectric and checks what a user would see: which activity the
 * launcher resolves to, the splash fades, drawer navigation, intents that filter or switch lists,
 * the options menu, and the news and rating dialogs. Activities are started through helpers
 * inherited from AppTestSupport. Stored counters are read back through the AlchemyDataCache
 * singleton, so the assertions read the same store the app writes. Several tests start the main
 * screen more than once in a row. Each later start sees the counters left by earlier steps, which
 * is how the once-only dialogs are checked, so those steps must keep their order.
 */
package com.ralmedor.elchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ralmedor.elchemy.actionbar.ActionItem;
import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.alchemy.affects.AffectsFragment;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IngredientListFragment;
import com.ralmedor.elchemy.application.RatingState;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.paywall.traits.ResearchListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class MainScreenTest extends AppTestSupport {

	@Test
	public void launcherSeedsDatabaseAndOpensMainScreen() {
		// The launcher intent is resolved against the manifest, and its first match must be
		// DatabaseSplash, not the main activity.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		assertEquals(DatabaseSplash.class.getName(), RuntimeEnvironment.getApplication()
				.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
		ElchemyActivity main = startMain();
		assertEquals(main.getString(R.string.title_inputs), main.getActionBar().getTitle());
		// A single start has been counted at this point, so APP_LAUNCHES reads 1.
		assertEquals(1, AlchemyDataCache.getInstance().getUsageCount(main, StatsKey.APP_LAUNCHES));
		// The default launch page is the ingredient list, titled title_inputs, and before any
		// filter it shows six groups.
		assertEquals(6, IngredientListFragment.getInstance().getAdapter().getGroupCount());
	}

	@Test
	public void splashDimsTheLogoAndFadesTheLoadingContentInOnEveryStart() {
		// Two passes check that the splash fades run on a repeated start as well as on the first.
		for (int start = 0; start < 2; start++) {
			DatabaseSplash splash = start(DatabaseSplash.class, null);
			// After 1200 ms the logo has dimmed to 0.2 alpha. After a further 500 ms, 1700 ms in
			// all, the loading content is drawn fully opaque.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
			assertEquals(0.2f, drawnAlpha(splash.studioLogoView), 0.001f);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertEquals(1f, drawnAlpha(splash.loaderContent), 0.001f);
			nextStarted(splash);
		}
	}

	/** The alpha a view is drawn with: its own, times that of its running or held animation. */
	private static float drawnAlpha(View view) {
		// A fresh Transformation has alpha 1, so a view with no animation reports just its own
		// alpha.
		Transformation held = new Transformation();
		if (view.getAnimation() != null) {
			// Samples the animation at the current animation clock, which idling the main looper
			// has moved forward.
			view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), held);
		}
		return view.getAlpha() * held.getAlpha();
	}

	@Test
	public void eachDrawerActionOpensItsScreenWithItsTitle() {
		ElchemyActivity main = startMain();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		int screens = 0;
		for (int i = 0; i < drawer.getCount(); i++) {
			ActionItem item = (ActionItem) drawer.getItemAtPosition(i);
			// Headers and entries whose type ends in _ACTION are skipped, so the loop counts only
			// rows expected to replace the screen and set its title.
			if (item.isHeader() || item.getType().name().endsWith("_ACTION")) {
				continue;
			}
			drawer.performItemClick(null, i, drawer.getItemIdAtPosition(i));
			idle();
			assertEquals(main.getString(item.getTitleRes()), main.getActionBar().getTitle());
			screens++;
		}
		// Adding or removing a screen row in the drawer changes this count of 15.
		assertEquals(15, screens);

		// a header row does nothing
		drawer.performItemClick(null, 0, 0);
		idle();
		// The title is still that of the last screen the loop opened, which shows that the header
		// click left the screen unchanged.
		assertEquals(main.getString(R.string.title_about), main.getActionBar().getTitle());

		// The row third from the bottom is the settings action, and its id is the enum ordinal. It
		// starts SettingsActivity instead of swapping the fragment.
		drawer.performItemClick(null, drawer.getCount() - 3, ActionType.SETTINGS_ACTION.ordinal());
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void filterIntentOpensTheFilteredList() {
		ElchemyActivity main = startMain();
		// The Ravage Health affect, taken from the cache, is passed as the filter bean.
		AlchemyAffect ravage = AlchemyDataCache.getInstance().findAffects(main, "Ravage Health").get(0);
		Intent filter = new Intent("com.ralmedor.elchemy.ACTION_FILTER")
				.putExtra("com.ralmedor.elchemy.EXTRA_FILTERBEAN", ravage)
				.putExtra("com.ralmedor.elchemy.EXTRA_LISTTYPE", ActionType.INGREDIENTS_LISTTYPE);
		deliver(main, filter);
		// Blessed Thistle and Nightshade have Ravage Health
		assertEquals(2, IngredientListFragment.getInstance().getAdapter().getGroupCount());

		// Putting the extra again replaces the list type, so the same bean now filters the affects
		// list, which gives one group.
		filter.putExtra("com.ralmedor.elchemy.EXTRA_LISTTYPE", ActionType.AFFECTS_LISTTYPE);
		deliver(main, filter);
		assertEquals(1, AffectsFragment.getInstance().getAdapter().getGroupCount());

		// An intent with only the research-notify action switches currentFragment to the research
		// list.
		deliver(main, new Intent("com.ralmedor.elchemy.ACTION_RESEARCH_NOTIFY"));
		assertTrue(main.currentFragment instanceof ResearchListFragment);
	}

	@Test
	public void optionsMenuExpandsAndCollapsesTheList() {
		ElchemyActivity main = startMain();
		ShadowActivity shadow = shadowOf(main);
		assertTrue(shadow.getOptionsMenu().findItem(R.string.expand_all).isVisible());
		ExpandableListView list = IngredientListFragment.getInstance().getListView();

		shadow.clickMenuItem(R.string.expand_all);
		// Groups 0 and 5 are the first and last of the six ingredient groups.
		assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(5));
		shadow.clickMenuItem(R.string.collapse_all);
		assertFalse(list.isGroupExpanded(0) || list.isGroupExpanded(5));

		show(main, ActionType.ABOUT_LISTTYPE);
		// The menu is rebuilt and the looper idled so that the shadow's menu reflects the about
		// screen, where expand_all is hidden.
		main.invalidateOptionsMenu();
		idle();
		assertFalse(shadow.getOptionsMenu().findItem(R.string.expand_all).isVisible());
	}

	@Test
	public void newsDialogShowsOnceUntilReadNow() {
		ElchemyActivity main = turn(startMain());
		// Exactly one dialog fragment may be showing at this start, the one tagged "news".
		int dialogs = 0;
		for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			dialogs += fragment instanceof DialogFragment ? 1 : 0;
		}
		assertEquals(1, dialogs);
		DialogFragment news = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("news");
		news.getDialog().findViewById(R.id.btn_later).performClick();
		idle();
		// Choosing Later leaves NEWS_UPDATE at 0, so the next start shows the news dialog again.
		assertEquals(0, AlchemyDataCache.getInstance().getUsageCount(main, StatsKey.NEWS_UPDATE));

		main = startMain();
		news = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("news");
		news.getDialog().findViewById(R.id.btn_now).performClick();
		idle();
		// Choosing Now stores CURRENT_NEWS, after which a further start shows no news dialog.
		assertEquals(ElchemyActivity.CURRENT_NEWS,
				AlchemyDataCache.getInstance().getUsageCount(main, StatsKey.NEWS_UPDATE));

		main = startMain();
		assertNull(main.getSupportFragmentManager().findFragmentByTag("news"));
	}

	/**
	 * Calls exit, then idles so that any dialog's fragment transaction commits. It returns the
	 * dialog with the given tag, or null when none is shown.
	 */
	private DialogFragment exit(ElchemyActivity main, String tag) {
		main.exit();
		idle();
		return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private long ratingState(Activity activity) {
		// The default of -1 tells an unset state apart from ordinal 0.
		return AlchemyDataCache.getInstance().getUsageCount(activity, StatsKey.RATING_STATE, -1);
	}

	@Test
	public void exitAsksForRatingUntilRatedThenThanks() {
		// Each step depends on the state the previous one stored. Later gives DELAYED, Now gives
		// JUST_RATED and opens the store link, Done on the "rated" dialog gives RATED, and once
		// the state is RATED exit finishes without asking.
		ElchemyActivity main = startMain();
		exit(main, "rating").getDialog().findViewById(R.id.btn_later).performClick();
		idle();
		assertEquals(RatingState.DELAYED.ordinal(), ratingState(main));
		assertTrue(main.isFinishing());

		main = startMain();
		exit(main, "rating").getDialog().findViewById(R.id.btn_now).performClick();
		idle();
		assertEquals(RatingState.JUST_RATED.ordinal(), ratingState(main));
		assertEquals("market://details?id=com.ralmedor.elchemy",
				shadowOf(main).getNextStartedActivity().getDataString());

		main = startMain();
		exit(main, "rated").getDialog().findViewById(R.id.btn_done).performClick();
		idle();
		assertEquals(RatingState.RATED.ordinal(), ratingState(main));

		main = startMain();
		assertNull(exit(main, "rating"));
		assertTrue(main.isFinishing());

		main = startMain();
		// The state is forced back to DELAYED so that the rating dialog appears again and the
		// Never button can be tested.
		AlchemyDataCache.getInstance().setUsageCount(main, StatsKey.RATING_STATE, RatingState.DELAYED.ordinal());
		exit(main, "rating").getDialog().findViewById(R.id.btn_never).performClick();
		idle();
		assertEquals(RatingState.DO_NOT_ASK.ordinal(), ratingState(main));
	}

	@Test
	public void partnerRowRunsTheSplashBackToTheMainScreen() {
		ElchemyActivity main = startMain();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// The partner row is the last drawer row. Its view is built from the adapter and clicked
		// directly, not through performItemClick.
		View partner = drawer.getAdapter().getView(drawer.getCount() - 1, null, drawer);
		partner.performClick();
		Intent splashIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(DrawerSplash.class.getName(), splashIntent.getComponent().getClassName());

		// Runs the splash with the recorded intent. The splash starts ElchemyActivity, finishes
		// itself and leaves postElchemyView visible.
		DrawerSplash splash = start(DrawerSplash.class, splashIntent);
		assertEquals(ElchemyActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(View.VISIBLE, splash.postElchemyView.getVisibility());
	}
}

package com.ralmedor.elchemy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.DbContentProvider;
import com.ralmedor.elchemy.paywall.SubscriptionManager;
import com.ralmedor.elchemy.paywall.token.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/**
 * Base of the app's tests: each test gets a freshly seeded database, no process-wide state of an
 * earlier test, and its activities destroyed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	@Before
	public void resetProcessState() throws Exception {
		// These singletons are static and outlive a test, so they are cleared before each one.
		setStatic(AlchemyDataCache.class, "instance", null);
		setStatic(SubscriptionManager.class, "instance", null);
		// the provider keeps its database in a static field: each test opens a freshly seeded one
		Field database = DbContentProvider.class.getDeclaredField("database");
		database.setAccessible(true);
		// The old connection is closed before the reference is dropped, so it does not stay open
		// into the next test.
		if (database.get(null) != null) {
			((SQLiteDatabase) database.get(null)).close();
		}
		database.set(null, null);
		// a spinner pick notifies once, as on a device (Robolectric would otherwise notify twice)
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		IabHelper.clearPurchases();
	}

	@After
	public void destroyActivities() {
		for (ActivityController<?> controller : controllers) {
			// Each activity ends through pause, stop, then destroy, in the order a device uses.
			controller.pause().stop().destroy();
		}
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controllers.add(controller);
		// setup() runs create, start, post-create, resume and visible; idle() then runs whatever
		// those steps posted.
		T activity = controller.setup().get();
		idle();
		return activity;
	}

	/** The controller that started the activity in this test. */
	private ActivityController<?> controllerOf(Activity activity) {
		for (ActivityController<?> controller : controllers) {
			if (controller.get() == activity) {
				return controller;
			}
		}
		throw new IllegalArgumentException("not started by this test: " + activity);
	}

	/** The user leaves the activity for another one and comes back. */
	protected void leaveAndReturn(Activity activity) {
		// The device order on return is onPause, onStop, onRestart, onStart, onResume.
		controllerOf(activity).pause().stop().restart().start().resume();
		idle();
	}

	/** The user turns the phone: the activity is made again from its saved state. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T turn(T activity) {
		// After recreate the controller holds a new activity instance; callers must use the
		// returned one, not the old one.
		ActivityController<?> controller = controllerOf(activity).recreate();
		idle();
		return (T) controller.get();
	}

	/** An intent to the running single-task main screen, delivered as a device does. */
	protected void deliver(Activity activity, Intent intent) {
		// onNewIntent is delivered between pause and resume, as the system does for a running
		// activity.
		controllerOf(activity).pause().newIntent(intent).resume();
		idle();
	}

	/**
	 * Starts the app at its splash, which loads the data, and returns the main screen it opens;
	 * like the app, which starts the main screen single task, there is only one.
	 */
	protected ElchemyActivity startMain() {
		// The loop walks a copy, because it removes entries from the list it would otherwise be
		// walking.
		for (ActivityController<?> controller : new ArrayList<ActivityController<?>>(controllers)) {
			if (controller.get() instanceof ElchemyActivity) {
				controller.pause().stop().destroy();
				controllers.remove(controller);
			}
		}
		return start(ElchemyActivity.class, nextStarted(start(DatabaseSplash.class, null)));
	}

	/** Lets time pass until the activity starts another one, and returns that one's intent. */
	protected static Intent nextStarted(Activity activity) {
		Intent next = null;
		// At most 600 rounds of 100 ms, which is 60 s of looper time; returns null if nothing
		// starts by then.
		for (int i = 0; i < 600 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// A real 5 ms pause each round lets work on other threads progress between looper
			// steps.
			LockSupport.parkNanos(5000000);
			next = shadowOf(activity).getNextStartedActivity();
		}
		return next;
	}

	/** The main screen showing the list of the action type, as the drawer opens it. */
	protected <T extends Fragment> T show(ElchemyActivity main, com.ralmedor.elchemy.actionbar.ActionType type) {
		main.showList(type);
		idle();
		@SuppressWarnings("unchecked")
		T fragment = (T) main.currentFragment;
		return fragment;
	}

	/** The row on screen of a group (child -1) or of a child, expanding its group first. */
	protected static View row(ExpandableListView list, int group, int child) {
		long position = ExpandableListView.getPackedPositionForGroup(group);
		if (child >= 0) {
			list.expandGroup(group);
			position = ExpandableListView.getPackedPositionForChild(group, child);
		}
		idle();
		// getChildAt counts from the first visible row and returns null for rows off screen.
		return list.getChildAt(list.getFlatListPosition(position) - list.getFirstVisiblePosition());
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Taps item index of count on the open circle menu as a user would; the menu draws its items
	 * on the ring halfway between innerDp and outerDp, the first at the top, then clockwise, around
	 * the middle of its content view of side 2 * (halfDp).
	 */
	protected static void tapMenuItem(int index, int count, int innerDp, int outerDp, int halfDp) {
		float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
		// Index 0 points up, at -π/2, because y grows downward; e.g. index 1 of 4 gives 0 rad, to
		// the right.
		double angle = -Math.PI / 2 + index * 2 * Math.PI / count;
		float ring = density * (innerDp + outerDp) / 2f;
		float x = density * halfDp + ring * (float) Math.cos(angle);
		float y = density * halfDp + ring * (float) Math.sin(angle);
		View content = latestPopup().getContentView();
		long now = SystemClock.uptimeMillis();
		// Down and up carry the same time, so the touch is a tap and not a long press.
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Taps an item of an ElchemyCircleMenu (ring 56 to 128 dp, centre radius 52 dp). */
	protected static void tapElchemyMenuItem(int index, int count) {
		// Ring midpoint (56 + 128) / 2 = 92 dp, around a centre 132 dp from the content view's
		// left and top edges.
		tapMenuItem(index, count, 56, 128, 132);
	}
}

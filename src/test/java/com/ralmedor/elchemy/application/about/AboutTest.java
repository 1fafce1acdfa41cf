/*
 * Opens the About screen on the main activity and drives its ViewPager with synthetic drags. It
 * checks the page count, the order of the six page texts, and a swipe back. swipe feeds the pager
 * a down event, moves and an up event, then advances the clock frame by frame. shownPage reads
 * which child is aligned with the scroll offset, so it only gives a page once the settle has
 * finished.
 */
package com.ralmedor.elchemy.application.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralmedor.elchemy.AppTestSupport;
import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionType;

import org.junit.Test;

import java.time.Duration;

public class AboutTest extends AppTestSupport {

	/** Drags a finger across the pager, from right to left (next page) or left to right. */
	private static void swipe(ViewPager pager, boolean toNext) {
		// The drag covers 80% of the width. On a 1000 px pager, a swipe to the next page runs from
		// x 900 to x 100.
		float from = pager.getWidth() * (toNext ? 0.9f : 0.1f);
		float to = pager.getWidth() * (toNext ? 0.1f : 0.9f);
		float y = pager.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		// Every event shares the same down time, and the event times and x positions move forward
		// from there.
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int step = 1; step <= 5; step++) {
			// There are five moves 10 ms apart, each covering one fifth of the way. From 900 to
			// 100 they land at 740, 580, 420, 260 and 100.
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
					from + (to - from) * step / 5, y, 0));
		}
		// The up event comes at 60 ms, after the last move at 50 ms.
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, to, y, 0));
		// let the page settle, scrolling on each frame as drawing does
		for (int frame = 0; frame < 60; frame++) {
			// Sixty 16 ms steps allow just under a second for the scroll to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}

	/** The text of the page the pager shows now. */
	private static String shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the scroll offset. The method
			// returns null while the pager sits between pages.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return ((TextView) pager.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void pagerShowsItsSixPagesAndSwipesBetweenThem() {
		ElchemyActivity main = startMain();
		AboutFragment about = show(main, ActionType.ABOUT_LISTTYPE);
		ViewPager pager = (ViewPager) about.getView().findViewById(R.id.about_view_pager);
		int[] pages = {R.string.about_core_text, R.string.about_data_text, R.string.about_translating_text,
				R.string.about_potential_plans_text, R.string.about_donating_text, R.string.about_sharing_text};
		assertEquals(pages.length, pager.getAdapter().getCount());
		// Swipe positions scale with the width, so a zero-width pager would never move.
		assertTrue(pager.getWidth() > 0);

		for (int page = 0; page < pages.length; page++) {
			assertEquals(page, pager.getCurrentItem());
			assertEquals(main.getString(pages[page]), shownPage(pager));
			// The last pass swipes past the final page, and the pager stays at index 5.
			swipe(pager, true);
		}
		assertEquals(5, pager.getCurrentItem());

		// One swipe in the other direction goes back to page 4.
		swipe(pager, false);
		assertEquals(4, pager.getCurrentItem());
		assertEquals(main.getString(pages[4]), shownPage(pager));
	}
}

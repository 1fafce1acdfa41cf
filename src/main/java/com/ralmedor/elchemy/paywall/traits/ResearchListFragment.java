/*
 * Shows trait research records, latest end time first, as a list without search. createAdapter
 * joins each stored research record with its trait row and, when a current research has already
 * passed its end time, marks the trait researched and saves it. Between onResume and onPause a
 * Handler repeats scheduleRefresh every 15 seconds through RefreshTask, so countdowns and progress
 * bars in the rows keep advancing.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.ResearchRecordUri;
import com.ralmedor.elchemy.datasource.TraitUris;

import java.util.ArrayList;
import java.util.List;

public class ResearchListFragment extends SearchListFragment<Trait> {
	private static ResearchListFragment instance;
	private Handler handler;
	private Runnable refreshTask;
	
	public static ResearchListFragment getInstance() {
		if(instance == null) {
			instance = new ResearchListFragment();
		}
		return instance;
	}

	@Override
	protected void search(String text) {
	}

	@Override
	public String getTitle() {
		return getString(R.string.title_curr_trait_research);
	}

	@Override
	protected int getHeaderImageResId() {
		return R.drawable.header_research;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_layout;
	}

	@Override
	protected int getListViewId() {
		return R.id.item_list;
	}

	@Override
	protected ExpandableItemAdapter<Trait> createAdapter() {
		Activity activity = getActivity();
		// Read once so every record in this pass is compared with the same moment.
		long time = System.currentTimeMillis();
		ContentResolver resolver = activity.getContentResolver();
		// Ordered by end_time descending, so the research that ends latest is listed first.
		Cursor recordCursor = resolver.query(ResearchRecordUri.uri, null, null, null, "end_time desc");
		List<Trait> traits = new ArrayList<Trait>();
		if(recordCursor != null && recordCursor.moveToFirst()) {
			do {
				// One trait lookup per record by trait_id; a record whose trait row is missing is
				// skipped and not listed.
				Cursor traitCursor = resolver.query(TraitUris.uri, null, "id=" +
					recordCursor.getLong(recordCursor.getColumnIndex("trait_id")), null, null);
				if(traitCursor != null && traitCursor.moveToFirst()) {
					Trait t = new Trait(activity, traitCursor, recordCursor.getLong(recordCursor.getColumnIndex("end_time")),
												 recordCursor.getLong(recordCursor.getColumnIndex("start_time")));
					// that way, the trait won't still show as current if it was after the research time finished
					if(t.getEndTime() < time && t.getState().equals(TraitState.CURRENT)) {
						// persist saves the corrected state to storage, not only on this in-memory
						// copy.
						t.setState(TraitState.RESEARCHED);
						t.persist(activity);
					}
					traits.add(t);
				}
				if(traitCursor != null) {
					traitCursor.close();
				}
			} while(recordCursor.moveToNext());
		}
		if(recordCursor != null) {
			recordCursor.close();
		}
		// This fragment is passed twice: once as the listener's own field and once as the
		// SearchListFragment parent for ItemMenuPresenter.
		return new TraitResearchAdapter(activity, traits, new ResearchListListener(this, this));
	}

	@Override
	protected StatsKey getTimeKey() {
		return StatsKey.TIME_TRAIT_RESEARCH_LIST;
	}

	@Override
	protected boolean shouldShowSearch() {
		return false;
	}
@Override
public void onPause() {
	super.onPause();
	// Removes the pending refresh so the 15-second loop stops while paused; onResume creates a new
	// Handler and task.
	handler.removeCallbacks(refreshTask);
}
@Override
public void onResume() {
	super.onResume();
	// Created in onResume, which runs on the main thread, so posted refreshes also run there and
	// may touch views.
	handler = new Handler();
	refreshTask = new RefreshTask(this);
	// Redraws at once and starts the repeating cycle.
	scheduleRefresh();
}
final void scheduleRefresh() {
	// ResearchRowHolder.bind reads the clock each time a row is drawn, so a redraw brings
	// remaining times up to date.
	getAdapter().notifyDataChanged();
	// 15000 ms is 15 seconds; RefreshTask calls back into this method, which posts it again,
	// forming the loop.
	handler.postDelayed(refreshTask, 15000);
}
}

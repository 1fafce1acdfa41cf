package com.ralmedor.elchemy;

import com.ralmedor.elchemy.actionbar.ActionCallback;

/**
 * Callback that applies a pending filter of the main Elchemy activity to its current fragment.
 *
 */
class ElchemyPendingActionRunner implements ActionCallback {

  final ElchemyActivity activity;

  ElchemyPendingActionRunner(ElchemyActivity newActivity) {
    activity = newActivity;
  }

  @Override
  public void execute() {
    // A null filter means nothing is pending, so repeated calls are no-ops.
    if (activity.filterBean != null) {
      activity.currentFragment.selectBean(activity.filterBean);
      // Cleared after applying so the same filter is applied at most once.
      activity.filterBean = null;
    }
  }
}

package com.ralmedor.elchemy;

import android.view.View;
import android.widget.AdapterView;

/**
 * Core drawer item selection listener for the main Elchemy activity.
 *
 */
class ElchemyItemClickListener implements AdapterView.OnItemClickListener {

  final ElchemyActivity activity;

  ElchemyItemClickListener(ElchemyActivity newActivity) {
    activity = newActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Forwards both the position and the row id to the activity, which makes the selection.
    activity.selectItem(position, id);
  }
}

package com.ralmedor.elchemy.itemmenu;

import android.content.Intent;

import com.ralmedor.elchemy.actionbar.ActionCallback;
import com.ralmedor.elchemy.datasource.ElchemyBean;

/**
 * View side of a filter list, driven by an ActionCallback, able to select a bean and to expand or
 * collapse its groups.
 */
public interface FilterListView {

    void setFilter(ActionCallback callback);

    void selectBean(ElchemyBean bean);

    String getTitle();

    /**
     * Reports whether the list currently has anything to show.
     */
    boolean hasContent();

    void collapseAll();

    /**
     * Mirrors the Android activity result callback so the view can handle results forwarded to it.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void expandAll();
}

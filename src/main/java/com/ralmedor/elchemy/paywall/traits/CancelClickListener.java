package com.ralmedor.elchemy.paywall.traits;

import android.view.View;

/**
* Cancel listener
*/
class CancelClickListener implements View.OnClickListener {
    /** Associated fragment */
    final ResearchDialogFragment fragment;

    /**
     * Constructor saves the dialog fragment it is associated with.
     *
     * @param fragment Owner dialog
     */
    CancelClickListener(ResearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The listener is optional; the dialog is dismissed whether or not one is set.
     */
    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onResearchCancelled();
        }
        fragment.dismiss();
    }
}

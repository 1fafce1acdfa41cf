package com.ralmedor.elchemy.paywall.traits;

import android.view.View;

/**
* Complete listener
*/
class CompleteClickListener implements View.OnClickListener {
    /** Associated fragment */
    final ResearchDialogFragment fragment;

    /**
     * Constructor saves the dialog fragment it is associated with.
     *
     * @param fragment Owner dialog
     */
    CompleteClickListener(ResearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            // Raw slider positions go through the int constructor, which converts them to days and
            // hours before splitting. Nothing is reported without a listener, but the dialog still
            // closes.
            ResearchTime researchTime = new ResearchTime(fragment, fragment.daysBar.getProgress(),
                    fragment.hoursBar.getProgress());
            fragment.listener.onResearchComplete(researchTime.getTotalDays(), researchTime.getTotalHours());
        }
        fragment.dismiss();
    }
}

package com.ralmedor.elchemy.paywall.traits;

import android.widget.SeekBar;

/**
* Days slider listener
*/
class DaysSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /** Associated fragment */
    final ResearchDialogFragment fragment;

    /**
     * Constructor saves the dialog fragment it is associated with.
     *
     * @param fragment Owner dialog
     */
    DaysSeekBarListener(ResearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, including programmatic ones, refreshes both the days label and the
        // combined total.
        fragment.updateDaysText(progress);
        fragment.updateTotal();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

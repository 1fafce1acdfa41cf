package com.ralmedor.elchemy.paywall.traits;

import android.widget.SeekBar;

/**
* Hours slider listener
*/
class HoursSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /** Associated fragment */
    final ResearchDialogFragment fragment;

    /**
     * Constructor saves the dialog fragment it is associated with.
     *
     * @param fragment Owner dialog
     */
    HoursSeekBarListener(ResearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, including programmatic ones, refreshes both the hours label and the
        // combined total.
        fragment.updateHoursText(progress);
        fragment.updateTotal();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Passes a SeekBar's events to BasePlayerActivity. Progress changes go to onProgressChanged with
 * the fromUser flag, which is false for changes made in code, and the start and end of a drag go
 * to onSeekStart and onSeekStop.
 */
package com.obdera.baseplayer;

import android.widget.SeekBar;

class ProgressBarListener implements SeekBar.OnSeekBarChangeListener {
    private final BasePlayerActivity activity;

    ProgressBarListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.onProgressChanged(seekBar,progress,fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.onSeekStart(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.onSeekStop(seekBar);
    }

}

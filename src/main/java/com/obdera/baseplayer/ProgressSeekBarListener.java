/*
 * Passes all three SeekBar events to the activity's onSeekProgress, onSeekStart and onSeekStop,
 * unchanged and in the order the widget raises them.
 */
package com.obdera.baseplayer;

import android.widget.SeekBar;

 class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BasePlayerFragmentActivity activity;

    ProgressSeekBarListener(BasePlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.onSeekProgress(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.onSeekStart(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.onSeekStop(seekBar);
    }
}

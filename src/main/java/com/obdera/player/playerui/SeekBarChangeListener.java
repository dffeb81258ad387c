/*
 * Connects a control layout's seek bars to its PlaybackControls. A drag start sends action 8 and
 * each progress change reports the position. Release sends action 7, then seeks to the bar's
 * progress.
 */
package com.obdera.player.playerui;

import android.util.Log;
import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerControlLayout owner;

    SeekBarChangeListener(PlayerControlLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("seek", "onProgressChanged");
        if (owner.actionListener != null) {
            // This also fires for programmatic setProgress calls, because fromUser is ignored.
            owner.actionListener.setPosition(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("seek", "onStartTrackingTouch");
        owner.dispatchAction(8);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("seek", "onStartTrackingTouch");
        owner.dispatchAction(7);
        if (owner.actionListener != null) {
            owner.actionListener.seekTo(seekBar.getProgress());
        }
    }
}

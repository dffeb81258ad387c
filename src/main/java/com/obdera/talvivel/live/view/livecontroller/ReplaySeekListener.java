/*
 * Tracks seek bar drags for LiveReplayController. While the controller's seeking flag is set, each
 * progress change writes the formatted time to nowTimeView. Releasing the thumb clears the flag
 * and passes the last progress to setSeekPosition.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.widget.SeekBar;

import app.live.view.PlayerController;

class ReplaySeekListener implements SeekBar.OnSeekBarChangeListener {
    int progress;
    final LiveReplayController controller;

    ReplaySeekListener(LiveReplayController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        if (controller.seeking) {
            controller.nowTimeView.setText(PlayerController.formatTime(this.progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.seeking = false;
        controller.setSeekPosition(progress);
    }
}

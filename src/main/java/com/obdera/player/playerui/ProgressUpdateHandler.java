package com.obdera.player.playerui;

import android.os.Handler;
import android.os.Message;

class ProgressUpdateHandler extends Handler {

    final DLPlayerView view;

    ProgressUpdateHandler(DLPlayerView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 3 restarts playback only when it is neither paused, playing nor stopped;
        // startMedia posts the next check while there is no surface. In any other state the loop ends.
        if (msg.what == 3) {
            if (!view.isPaused && !view.isPlaying() && !view.mediaPlayer.shouldResume) {
                view.startMedia();
                return;
            }
        }
    }
}

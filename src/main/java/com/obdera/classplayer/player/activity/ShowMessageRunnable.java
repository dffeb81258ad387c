package com.obdera.classplayer.player.activity;

import android.widget.Toast;

/** Shows a message of the player screen as a short toast; posted to the UI thread. */
class ShowMessageRunnable implements Runnable {
    final DLClassPlayerActivity activity;
    final String message;

    ShowMessageRunnable(DLClassPlayerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Runs 5 s after hideMenuLayout posts it. It hides the activity's playback controls, sets
 * controlsHidden to true and cancels every callback still pending on the activity's handler.
 */
package com.obdera.talvivel.live.view.activity;

class HideControlsRunnable implements Runnable {
    final LivingPlayActivity activity;

    HideControlsRunnable(LivingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.livingPlayController.hideControls();
        activity.controlsHidden = true;
        activity.stopHandlerMessages();
    }
}

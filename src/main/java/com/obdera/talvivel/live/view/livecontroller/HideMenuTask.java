package com.obdera.talvivel.live.view.livecontroller;

class HideMenuTask implements Runnable {
    final LiveReplayViewHelper helper;

    HideMenuTask(LiveReplayViewHelper helper) {
        this.helper = helper;
    }

    /**
     * Hides the menu first, then marks the helper paused before calling cancelHide.
     */
    @Override
    public void run() {
        helper.controller.hideMenu();
        helper.paused = true;
        helper.cancelHide();
    }
}

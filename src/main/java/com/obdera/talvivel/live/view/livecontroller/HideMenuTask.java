package com.obdera.talvivel.live.view.livecontroller;

class HideMenuTask implements Runnable {
    final LiveReplayViewHelper helper;

    HideMenuTask(LiveReplayViewHelper helper) {
        this.helper = helper;
    }

    /**
     * Hides the menu first, then marks the menu hidden before calling cancelHide.
     */
    @Override
    public void run() {
        helper.controller.hideMenu();
        helper.menuHidden = true;
        helper.cancelHide();
    }
}

/*
 * Runs the delayed auto-hide for PlayerUiController's controls on whatever looper it is given. For
 * message 1 it hides the toolbar and bottom bar together, but only when both are visible, and
 * resets the playback controls when they are set. It also fades out the lock bar if that is
 * visible. While isInteracting is true, it requeues message 1 three seconds later instead of
 * hiding anything. Other message codes are ignored.
 */
package com.obdera.player.playerui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class AutoHideHandler extends Handler {
    final PlayerUiController controller;

    AutoHideHandler(PlayerUiController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            if (!controller.isInteracting) {
                if (controller.toolbarView.getVisibility() == View.VISIBLE && controller.bottomBar.getVisibility() == View.VISIBLE) {
                    controller.toolbarController.hide();
                    controller.bottomBarController.hide();
                    if (controller.playbackControls != null) {
                        controller.playbackControls.reset();
                    }
                }
                if (controller.lockBar.getVisibility() == View.VISIBLE) {
                    controller.lockController.hide();
                    return;
                }
                return;
            }
            // The user is still interacting, so postpone hiding.
            controller.handler.sendEmptyMessageDelayed(1, 3000L);
        }
    }
}

package com.obdera.player.playerui;

import app.animation.PlayerEvents;

/**
 * Posted to the UI thread by PlayerUiController.showError, so the views are touched on the thread
 * that owns them.
 */
class ShowErrorRunnable implements Runnable {
    final PlayerUiController controller;
    final String message;
    final boolean showRetry;

    ShowErrorRunnable(PlayerUiController controller, String message, boolean showRetry) {
        this.controller = controller;
        this.message = message;
        this.showRetry = showRetry;
    }

    @Override
    public void run() {
        // Acts only while the error view is GONE (8), so a second error leaves the message already
        // on screen unchanged.
        if (controller.errorView.getVisibility() == 8) {
            controller.hideLoading();
            controller.hidePaperLayout();
            controller.hideNetChoose();
            PlayerEvents.postStart();
            controller.startViewContainer.setVisibility(8);
            controller.errorView.setVisibility(0);
            controller.repairButton.setVisibility(8);
            controller.errorMessage.setText(message);
            if (showRetry) {
                controller.retryButton.setVisibility(0);
            } else {
                controller.retryButton.setVisibility(8);
            }
        }
    }
}

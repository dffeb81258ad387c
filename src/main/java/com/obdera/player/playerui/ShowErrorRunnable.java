/*
 * Switches the player UI into its error state. PlayerUiController.showError posts it through
 * runOnUiThread, so every view change runs on the UI thread. It clears the loading, paper,
 * network-choice and start views and pauses playback through PlayerEvents. It then shows the
 * message and hides the repair button.
 */
package com.obdera.player.playerui;

import android.view.View;

import app.animation.PlayerEvents;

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
        // Acts only while the error view is GONE, so a second error leaves the message already
        // on screen unchanged.
        if (controller.errorView.getVisibility() == View.GONE) {
            controller.hideLoading();
            controller.hidePaperLayout();
            controller.hideNetChoose();
            PlayerEvents.postPause();
            controller.startViewContainer.setVisibility(View.GONE);
            controller.errorView.setVisibility(View.VISIBLE);
            controller.repairButton.setVisibility(View.GONE);
            controller.errorMessage.setText(message);
            // Retry visibility is set either way, so the button's earlier state never carries
            // over.
            if (showRetry) {
                controller.retryButton.setVisibility(View.VISIBLE);
            } else {
                controller.retryButton.setVisibility(View.GONE);
            }
        }
    }
}

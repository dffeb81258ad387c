/*
 * Runnable that switches the player UI to its loading state. It hides the network chooser, the
 * error view and the start container, and shows the given message in the loading view.
 */
package com.obdera.player.playerui;

import android.view.View;

class ErrorMessageTask implements Runnable {
    final PlayerUiController host;
    final String message;

    ErrorMessageTask(PlayerUiController controller, String msg) {
        host = controller;
        message = msg;
    }

    @Override
    public void run() {
        host.hideNetChoose();
        host.hideErrorView();
        host.startViewContainer.setVisibility(View.GONE);
        host.loadingView.setVisibility(View.VISIBLE);
        host.loadingMessage.setText(message);
    }
}

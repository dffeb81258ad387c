/*
 * Runnable that shows the screen for a failed local-file playback: it pauses playback, hides the
 * other overlays, and offers only the repair button.
 */
package com.obdera.player.playerui;

import android.view.View;

import app.animation.PlayerEvents;

class LocalPlayFailedTask implements Runnable {
    final PlayerUiController host;

    LocalPlayFailedTask(PlayerUiController c) {
        host = c;

    }

    @Override
    public void run() {
        // Runs only while the error view is gone, so a repeated post does not pause again or
        // rebuild an error screen that is already showing.
        if (host.errorView.getVisibility() == View.GONE) {
            host.hideLoading();
            host. hidePaperLayout();
            host.hideNetChoose();
            PlayerEvents.postPause();
            host.startViewContainer.setVisibility(View.GONE);
            host.errorView.setVisibility(View.VISIBLE);
            host.errorMessage.setText("播放本地文件失败，请尝试修复");
            host.retryButton.setVisibility(View.GONE);
            host.loadUrlButton.setVisibility(View.GONE);
            host.repairButton.setVisibility(View.VISIBLE);

        }
    }
}

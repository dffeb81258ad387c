/*
 * Click handler that turns on 4G detection in PlayerSettings, hides the error view and the network
 * chooser, and asks the controls for action 22, which in PlaybackControlsListener reloads the
 * current source.
 */
package com.obdera.player.playerui;

import android.view.View;

import player.settings.PlayerSettings;

class ReplayClickListener implements View.OnClickListener {
    final PlayerUiController host;

    ReplayClickListener(PlayerUiController controller) {
        host = controller;
    }

    @Override
    public void onClick(View view) {
        PlayerSettings.getInstance().setDetect4G(true);
        host. hideErrorView();
        host.hideNetChoose();
        if (host.playbackControls != null) {
            host.playbackControls.performAction(22);
        }
    }
}

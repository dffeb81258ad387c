/*
 * Click handler that asks the player controls for action 20, if controls are attached, and then
 * hides both the network chooser and the error view.
 */
package com.obdera.player.playerui;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final PlayerUiController host;

    ContinueClickListener(PlayerUiController controller) {
        host = controller;
    }

    @Override
    public void onClick(View view) {

        if (host.playbackControls != null) {
            host.playbackControls.performAction(20);
        }
        host.hideNetChoose();
        host.hideErrorView();
    }
}

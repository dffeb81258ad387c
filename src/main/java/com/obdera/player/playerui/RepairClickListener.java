/*
 * Sends action 31 to the shared playback controls when the repair button is tapped; does nothing
 * until setTouchListener has supplied them.
 */
package com.obdera.player.playerui;

import android.view.View;

class RepairClickListener implements View.OnClickListener {
    final PlayerUiController controller;

    RepairClickListener(PlayerUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.playbackControls != null) {
            controller.playbackControls.performAction(31);
        }
    }
}

package com.obdera.player.playerui;

import android.view.View;

class LoadUrlClickListener implements View.OnClickListener {
    final PlayerUiController host;

    LoadUrlClickListener(PlayerUiController controller) {
        host = controller;
    }

    @Override
    public void onClick(View view) {
        // Code 30 reaches onLoadUrlClick. Without a surface touch listener the click does nothing.
        if (host.playbackControls != null) {
            host.playbackControls.performAction(30);
        }

    }
}

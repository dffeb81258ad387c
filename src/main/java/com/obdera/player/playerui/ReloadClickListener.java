/*
 * Click handler for reload: it hides the network chooser and the error view, posts a reloading
 * message, and then asks the controls for action 21.
 */
package com.obdera.player.playerui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PlayerUiController host;

    ReloadClickListener(PlayerUiController controller) {
        host = controller;
    }

    @Override
    public void onClick(View view) {
        host.hideNetChoose();
        host. hideErrorView();
        host.postErrorMessage("正在重新加载，请稍后...");
        if (host.playbackControls != null) {
            host.playbackControls.performAction(21);
        }
    }
}

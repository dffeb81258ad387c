/*
 * Receives PlayOption events for a DLPlayerView. Type 108 refreshes its player UI whatever the
 * state. Type 404 passes the event's label and enabled flag to setOption, but only while the view
 * has a play state. Other types do nothing.
 */
package com.obdera.player.playerui;

import event.callback.EventReceiver;
import player.model.PlayOption;

class PlayerEventListener implements EventReceiver<PlayOption> {
    final DLPlayerView view;

    PlayerEventListener(DLPlayerView view) {
        this.view = view;
    }

    @Override
    public void onEvent(PlayOption response) {
        if (response.type == 108) {
            view.playerUi.refresh();
        }
        if (view.playState != null) {
            switch (response.type) {
                case 404:
                    view.playerUi.setOption(response.label, response.enabled);
                    break;
                default:
                    break;
            }
        }

    }
}

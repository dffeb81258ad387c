package com.obdera.player.playerui;

import android.text.TextUtils;

import player.model.PlayOption;
import rx.functions.Action1;

/**
 * Shows the player messages posted on the bus (PlayerEvents.postMessage: a failed play address,
 * a decode timeout, ...) in the player's error view; the option's enabled flag says whether it
 * offers a retry. Options without text change nothing.
 */
class PlayOptionSubscriber implements Action1<PlayOption> {
    final DLPlayerView view;

    PlayOptionSubscriber(DLPlayerView view) {
        this.view = view;
    }

    @Override
    public void call(PlayOption option) {
        if (option == null || TextUtils.isEmpty(option.label) || view.playerUiController == null) {
            return;
        }
        view.playerUiController.showError(option.label, option.enabled);
    }
}

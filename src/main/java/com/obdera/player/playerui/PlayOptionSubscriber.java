package com.obdera.player.playerui;

import android.text.TextUtils;

import player.model.PlayOption;
import rx.functions.Action1;

/**
 * Shows the player messages posted on the bus with type 404 (PlayerEvents.postMessage: a failed
 * play address) in the player's error view; the option's enabled flag says whether it offers a
 * retry. Other types (104, the decoded file's ready timer, which the music service reads as
 * prepared) and options without text change nothing.
 */
class PlayOptionSubscriber implements Action1<PlayOption> {
    final DLPlayerView view;

    PlayOptionSubscriber(DLPlayerView view) {
        this.view = view;
    }

    @Override
    public void call(PlayOption option) {
        if (option == null || option.type != 404 || TextUtils.isEmpty(option.label) || view.playerUiController == null) {
            return;
        }
        view.playerUiController.showError(option.label, option.enabled);
    }
}

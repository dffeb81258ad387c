/*
 * Receives play history updates for a DLAudioPlayerActitity and ignores them, since
 * onHistoryUpdate has an empty body.
 */
package com.obdera.classplayer.player.activity;

import player.callback.PlayHistoryListener;
import player.model.PlayHistory;

class AudioHistoryListener implements PlayHistoryListener {
    final DLAudioPlayerActitity activity;

    AudioHistoryListener(DLAudioPlayerActitity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryUpdate(PlayHistory history) {

    }
}

package com.obdera.classplayer.player.activity;

import app.player.offline.PlayInfoCallback;
import player.model.VideoItem;

/**
 * Takes the playable item made from a server reply or a local file, keeps it as the activity's
 * mediaInfo and hands it to the player view on the UI thread; an error code goes to onErrorCode.
 */
class PlayerDecodeCallback implements PlayInfoCallback {
    final DLClassPlayerActivity activity;

    PlayerDecodeCallback(DLClassPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayInfoReady(VideoItem playInfo) {
        activity.mediaInfo = playInfo;
        activity.runOnUiThread(new PlayerStartTask(this));
    }

    @Override
    public void onError(int errorCode) {
        activity.onErrorCode(errorCode);
    }
}

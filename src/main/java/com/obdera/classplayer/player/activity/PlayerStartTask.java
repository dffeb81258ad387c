/*
 * Sets the player view's video source to the activity's mediaInfo, read when run executes rather
 * than when the task is created.
 */
package com.obdera.classplayer.player.activity;

class PlayerStartTask implements Runnable {
    final PlayerDecodeCallback callback;

    PlayerStartTask(PlayerDecodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.playerView.setVideoSource(callback.activity.mediaInfo);
    }
}

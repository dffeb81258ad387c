/*
 * Implements PlayerCallback for a DLAudioPlayerActitity with every callback left empty, so reports
 * of loading, start, pause, ready, error, progress and completion all have no effect.
 */
package com.obdera.classplayer.player.activity;

import player.callback.PlayerCallback;
import player.model.PlayProgress;

class PlayerStateListener implements PlayerCallback {


    final DLAudioPlayerActitity activity;

    PlayerStateListener(DLAudioPlayerActitity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onError(int code, String reason) {

    }

    @Override
    public void onProgress(PlayProgress progress) {

    }

    @Override
    public void onComplete() {

    }
}

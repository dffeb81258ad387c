package com.obdera.classplayer.player.activity;

import player.callback.PlaybackListener;

/**
 * Passes the player view's play and stop to the activity: playing or resuming counts as started,
 * stopping as paused. The title bar's back (code 10, handed on as onNext) does what the back key
 * does. Completion, seeking and moving to another item need nothing here.
 */
class PlayerViewListener implements PlaybackListener {
    final DLClassPlayerActivity activity;

    PlayerViewListener(DLClassPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSeek(int position) {
    }

    @Override
    public void onStop() {
        activity.onPlayPaused();
    }

    @Override
    public void onResume() {
        activity.onPlayStarted();
    }

    @Override
    public void onPrevious() {
    }

    @Override
    public void onBackClick() {
        activity.handleBack();
    }

    @Override
    public void onPlay() {
        activity.onPlayStarted();
    }

    @Override
    public void onLoadUrlClick() {
    }

    @Override
    public void onRepairClick() {
    }

    @Override
    public void onRequest(int code) {
        activity.onErrorCode(code);
    }

    @Override
    public void onReset() {
    }
}

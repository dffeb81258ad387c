/*
 * Error listener for the replay player that takes no action and returns false, reporting every
 * error as not handled.
 */
package com.bokecc.sdk.mobile.live.replay;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 回放异常
 */
class ReplayErrorListener implements IMediaPlayer.OnErrorListener {

    private final DWReplayPlayer player;

    ReplayErrorListener(DWReplayPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

}

/*
 * Info listener for the replay player that ignores every info event and returns false, marking
 * each as not handled.
 */
package com.bokecc.sdk.mobile.live.replay;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 回放信息接收
 */
class ReplayInfoListener implements IMediaPlayer.OnInfoListener {

    private final DWReplayPlayer player;

    ReplayInfoListener(DWReplayPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

}

/*
 * Prepared listener for the replay player whose callback is empty, so the prepared event triggers
 * nothing here.
 */
package com.bokecc.sdk.mobile.live.replay;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ReplayPreparedListener implements IMediaPlayer.OnPreparedListener {

    private final DWReplayPlayer player;

    ReplayPreparedListener(DWReplayPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
    }

}

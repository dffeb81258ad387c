package com.bokecc.sdk.mobile.live;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * player of a live room's video, the (clock-driven) ijkplayer stand-in.
 */
public class DWLivePlayer extends IjkMediaPlayer {

    private final Context context;

    public DWLivePlayer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

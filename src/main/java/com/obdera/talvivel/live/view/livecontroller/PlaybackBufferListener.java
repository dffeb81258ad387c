/*
 * Passes each buffering percentage reported by the ijk media player to the replay controller's
 * setBufferPercent, unchanged and without switching threads.
 */
package com.obdera.talvivel.live.view.livecontroller;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * {@link LiveReplayController} 中播放缓冲监听器
 */
class PlaybackBufferListener implements IMediaPlayer.OnBufferingUpdateListener {
    final LiveReplayController controller;

    PlaybackBufferListener(LiveReplayController controller) {
        this.controller = controller;
    }

    /**
     * 更新播放缓冲
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        controller.setBufferPercent(percent);
    }
}

/*
 * Events the playback service reports to its client: completion, pause, stop, buffering, coded
 * errors, progress and readiness.
 */
package com.obdera.musicplayer.service;

import player.model.PlayProgress;

public interface MusicPlayCallback {
    //播放完成
    void onComplete();

    //播放暂停
    void onPaused();

    //播放器停止
    void onStop();

    //缓冲中
    void onBuffering();

    //错误信息
    void onError(int errorCode, String errcodeInfo);

    //当前播放
    void onProgress(PlayProgress playProgress);

    //播放器准备就绪
    void onPrepared();
}

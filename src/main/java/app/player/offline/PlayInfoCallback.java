/*
 * Receives the outcome of preparing a video: either a ready VideoItem or an error code.
 */
package app.player.offline;

import player.model.VideoItem;

/**
 * 播放信息回调类
 */
public interface PlayInfoCallback {

    void onPlayInfoReady(VideoItem playInfo);

    void onError(int errorCode);
}

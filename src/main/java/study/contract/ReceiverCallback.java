package study.contract;

import player.model.VideoItem;

/**
 * 播放器接收器加载成功回调
 *
 */
public interface ReceiverCallback {

    /**
     * 接收器加载成功
     */
    void onReceiverLoaded(VideoItem videoItem);

    /**
     * 接收器加载失败
     */
    void onReceiverError(String code, String reason);
}

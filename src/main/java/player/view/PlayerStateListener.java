/*
 * Callbacks for player lifecycle events: start, pause, completion, error and stop.
 */
package player.view;

/**
 * @description CC播放器状态好帮手
 */
public interface PlayerStateListener {
    /**
     * 播放器启动
     */
    void playerStart();

    /**
     * 播放器暂停
     */
    void playerPause();
    /**
     * 播放器播放完成
     */
    void playerCompletion();
    /**
     * 播放出错
     */
    void playerError();

    void playerStop();

}

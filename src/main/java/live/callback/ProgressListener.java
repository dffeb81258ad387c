package live.callback;

/**
 * 播放进度回调
 *
 */
public interface ProgressListener {

    /**
     * Receives the current playback progress whenever it is reported.
     */
    void onProgress(int progress);
}

package live.callback;

/**
 * 播放范围改变时回调
 */
public interface RangeListener {

    /**
     * Both bounds of the new playback range are delivered together.
     */
    void onRangeChanged(int rangeStart, int rangeEnd);
}

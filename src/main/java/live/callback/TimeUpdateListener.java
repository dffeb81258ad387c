package live.callback;

public interface TimeUpdateListener {

    /**
     * Receives the current playback time whenever it is reported.
     */
    void onTimeUpdate(int time);
}

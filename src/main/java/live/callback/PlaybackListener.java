package live.callback;

/**
 * Callbacks for player state changes: start, stop, pause and resume.
 */
public interface PlaybackListener {

    void onStart();

    void onStop();

    void onPause();

    void onResume();

}

package lib.video.player.base.api;

import java.util.Map;

/**
 * Stand-in part of the small-screen video player library (see
 * accmobile.cdel.com.smallscreenplayer.view): the player a controller drives. States: -1 error,
 * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while playing, 6 buffering
 * while paused, 7 completed. Modes: 10 normal, 11 full screen, 12 tiny window.
 */
public interface VideoPlayer {

    void setUp(String url, Map<String, String> headers);

    void start();

    void restart();

    void pause();

    void seekTo(long position);

    void setAutoResume(boolean autoResume);

    boolean isIdle();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isNormal();

    boolean isFullScreen();

    boolean isTinyWindow();

    void enterFullScreen();

    boolean exitFullScreen();

    boolean exitTinyWindow();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    /** Leaves full screen or the tiny window once playback has completed. */
    void handleCompletion();

    void release();
}

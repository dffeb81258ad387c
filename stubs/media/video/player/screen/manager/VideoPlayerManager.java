package media.video.player.screen.manager;

import lib.video.player.base.api.VideoPlayer;

/**
 * Stand-in part of the small-screen video player library (see
 * accmobile.cdel.com.smallscreenplayer.view): keeps the one player that is playing. Starting a
 * player releases the one before it; back first leaves full screen or the tiny window.
 */
public final class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private VideoPlayer current;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentVideoPlayer(VideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void suspend() {
        if (current != null && (current.isPlaying() || current.isBufferingPlaying())) {
            current.pause();
        }
    }

    public void release() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** True when back was used to leave full screen or the tiny window. */
    public boolean onBackPressed() {
        if (current == null) {
            return false;
        }
        if (current.isFullScreen()) {
            return current.exitFullScreen();
        }
        if (current.isTinyWindow()) {
            return current.exitTinyWindow();
        }
        return false;
    }
}

package media.video.player.screen.manager;

import lib.video.player.base.api.VideoPlayer;

/**
 * Keeps the one video player that plays now, so a screen can pause it when it leaves
 * (suspend), stop it when the page changes or the screen closes (release) and leave its full
 * screen or small window on back (onBackPressed).
 */
public final class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private VideoPlayer currentPlayer;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Makes player the current one, releasing the one before. */
    public void setCurrentVideoPlayer(VideoPlayer player) {
        if (currentPlayer != player) {
            release();
            currentPlayer = player;
        }
    }

    public VideoPlayer getCurrentVideoPlayer() {
        return currentPlayer;
    }

    public void suspend() {
        if (currentPlayer != null && (currentPlayer.isPlaying() || currentPlayer.isBufferingPlaying())) {
            currentPlayer.pause();
        }
    }

    public void resume() {
        if (currentPlayer != null && (currentPlayer.isPaused() || currentPlayer.isBufferingPaused())) {
            currentPlayer.restart();
        }
    }

    public void release() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /** True when back was used to leave the full screen or the small window. */
    public boolean onBackPressed() {
        if (currentPlayer != null) {
            if (currentPlayer.isFullScreen()) {
                return currentPlayer.exitFullScreen();
            }
            if (currentPlayer.isTinyWindow()) {
                return currentPlayer.exitTinyWindow();
            }
        }
        return false;
    }
}

package tracker.video;

import media.video.player.screen.manager.VideoPlayerManager;

/**
 * Follows the list video that plays now; reset lets go of it (the player stops and frees its
 * surface), as when the video list switches to another tab.
 */
public final class TrackerHelper {

    private static final TrackerHelper INSTANCE = new TrackerHelper();

    private TrackerHelper() {
    }

    public static TrackerHelper getInstance() {
        return INSTANCE;
    }

    public void reset() {
        VideoPlayerManager.getInstance().release();
    }
}

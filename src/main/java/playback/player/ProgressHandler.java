package playback.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main looper; only message 1, posted by ProgressPollTask while the player is playing,
 * triggers the player's notifyProgress.
 */
class ProgressHandler extends Handler {
    final BasePlayer player;

    ProgressHandler(BasePlayer player, Looper mainLooper) {
        super(mainLooper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            player.notifyProgress();
        }

        super.handleMessage(msg);
    }
}

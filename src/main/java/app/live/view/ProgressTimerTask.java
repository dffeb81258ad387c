/*
 * Runs once per second on a Timer thread and pushes the player's position to the time text and
 * seek bar through PlayerController.updateProgress. When playback has stopped within 500 ms of the
 * end, it reports the full duration instead and clears the play button's selected state on the UI
 * thread.
 */
package app.live.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

class ProgressTimerTask extends TimerTask {
    final PlayerController controller;
    final IjkMediaPlayer player;
    final Context context;
    final TextView timeView;
    final SeekBar seekBar;
    final ImageView playButton;

    ProgressTimerTask(
        PlayerController controller,
        IjkMediaPlayer player,
        Context context,
        TextView timeView,
        SeekBar seekBar,
        ImageView playButton
    ) {
        this.controller = controller;
        this.player = player;
        this.context = context;
        this.timeView = timeView;
        this.seekBar = seekBar;
        this.playButton = playButton;
    }

    @Override
    public void run() {
        // Only an Activity can post to the UI thread here, so with any other context each tick
        // does nothing.
        if (player == null || context == null || !(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        // For example, a duration of 60000 and a paused position of 59700 leave 300 ms, so the
        // progress snaps to 60000.
        boolean nearEnd = !player.isPlaying()
            && player.getDuration() - player.getCurrentPosition() < 500L;
        if (nearEnd) {
            controller.updateProgress(activity, player.getDuration(), timeView, seekBar);
            activity.runOnUiThread(new DeselectRunnable(this));
        } else {
            controller.updateProgress(activity, player.getCurrentPosition(), timeView, seekBar);
        }
    }
}

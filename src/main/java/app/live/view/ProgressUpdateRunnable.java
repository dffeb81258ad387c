/*
 * Writes a millisecond value, rounded to whole seconds, to the time text and seek bar; it runs on
 * the UI thread.
 */
package app.live.view;

import android.widget.SeekBar;
import android.widget.TextView;

class ProgressUpdateRunnable implements Runnable {
    final long positionMs;
    final TextView timeView;
    final SeekBar seekBar;
    final PlayerController controller;

    ProgressUpdateRunnable(PlayerController controller, long positionMs, TextView timeView, SeekBar seekBar) {
        this.controller = controller;
        this.positionMs = positionMs;
        this.timeView = timeView;
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        double durationSeconds = positionMs;
        durationSeconds /= 1000.0D;
        // Rounds half up. 61499 ms gives 61 s, shown as 00:01:01 with progress 61000; 61500 ms
        // gives 62 s, shown as 00:01:02 with progress 62000.
        long totalSeconds = Math.round(durationSeconds);
        timeView.setText(PlayerController.formatTime(totalSeconds * 1000L));
        seekBar.setProgress((int) (totalSeconds * 1000L));
    }
}

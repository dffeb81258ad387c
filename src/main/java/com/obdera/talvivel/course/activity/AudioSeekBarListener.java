/*
 * Links the seek bar to the audio service. Dragging sets isSeeking so player position updates are
 * ignored, and the time label follows the thumb.
 */
package com.obdera.talvivel.course.activity;

import android.widget.SeekBar;

class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CourseAudioPlayerActivity activity;

    AudioSeekBarListener(CourseAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        activity.playerControls.setPosition(position);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
        // The play record is saved as soon as a drag starts, before the position changes.
        activity.setSaveRecord();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = false;
        // The seek is sent only on release, and only when musicService is non-null and the
        // progress is not negative.
        if (activity.musicService != null && seekBar.getProgress() >= 0) {
            activity.musicService.seekTo(seekBar.getProgress());
        }
    }
}

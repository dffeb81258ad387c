/*
 * Handles the player's toggle by pausing playback first. Checking it calls finishAndStartMusic,
 * and unchecking replays the current video. In both cases the bottom bar's list is refreshed when
 * the bar exists.
 */
package com.obdera.talvivel.course.activity;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CoursePlayerActivity activity;

    CheckChangeListener(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.pausePlayback();
        if (isChecked) {
            activity.finishAndStartMusic();
        } else {
            activity.playSelectedVideo(activity.currentVideo);
        }
        if (activity.bottomBar != null) {
            activity.bottomBar.refreshVideoList();
        }
    }
}

/*
 * Click handler that closes the audio player screen by finishing the CourseAudioPlayerActivity it
 * was built with.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class AudioPlayerCloseListener implements View.OnClickListener {
    final CourseAudioPlayerActivity activity;

    AudioPlayerCloseListener(CourseAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.obdera.talvivel.course.activity;

import android.view.View;

class CoursePlayerPlayPauseListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    CoursePlayerPlayPauseListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click flips the screen orientation through activity.instance.
     */
    @Override
    public void onClick(View v) {
        activity.instance.toggleOrientation();
    }
}

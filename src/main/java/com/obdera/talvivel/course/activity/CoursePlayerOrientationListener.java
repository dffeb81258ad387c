package com.obdera.talvivel.course.activity;

import android.view.View;

class CoursePlayerOrientationListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    CoursePlayerOrientationListener(CoursePlayerActivity activity) {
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

/*
 * Click listener that hands each tap on its view to the player activity's orientation manager and
 * keeps no state of its own.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class CoursePlayerOrientationListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    CoursePlayerOrientationListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click flips the screen orientation through activity.orientationManager.
     */
    @Override
    public void onClick(View v) {
        // orientationManager is read at click time, so it must be set before the first tap or this
        // throws NullPointerException.
        activity.orientationManager.toggleOrientation();
    }
}

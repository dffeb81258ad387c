/*
 * Finishes the course player activity on click; this listener does no other cleanup.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    CloseClickListener(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

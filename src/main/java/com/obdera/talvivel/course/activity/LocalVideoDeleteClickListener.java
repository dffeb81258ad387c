/*
 * Passes a click on the delete control to the local video activity's batchDelete; it keeps no
 * state beyond that activity reference.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class LocalVideoDeleteClickListener implements View.OnClickListener {
    final CourseLocalVideoActivity activity;

    LocalVideoDeleteClickListener(CourseLocalVideoActivity localVideoActivity) {
        activity = localVideoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.batchDelete();
    }
}

package com.obdera.talvivel.course.activity;

import android.view.View;

/**
 * Click handler that hands every tap to the activity's batch delete.
 */
class LocalVideoClickListener implements View.OnClickListener {
    final CourseLocalVideoActivity activity;

    LocalVideoClickListener(CourseLocalVideoActivity localVideoActivity) {
        activity = localVideoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.batchDelete();
    }
}

/*
 * Click listener that leaves all select-all logic to the local video activity; a tap on its view
 * only triggers toggleSelectAll.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

/**
 * On click it toggles select-all on the activity.
 */
class LocalVideoSelectAllListener implements View.OnClickListener {
    final CourseLocalVideoActivity activity;

    LocalVideoSelectAllListener(CourseLocalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelectAll();
    }
}

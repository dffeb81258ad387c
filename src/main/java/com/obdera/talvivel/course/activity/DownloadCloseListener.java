/*
 * Click handler that closes the download list screen by finishing the CourseUserDownloadctivity it
 * was built with.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {
    final CourseUserDownloadctivity activity;

    DownloadCloseListener(CourseUserDownloadctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

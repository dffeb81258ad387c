/*
 * Applies download list updates posted to this handler. UPDATE_DOWNLOAD clears the selection after
 * a row tap. UPDATE_DOWNLOAD_DEL comes from DownloadingDeleteThread after deletion and refreshes
 * both the selection count and the list.
 */
package com.obdera.talvivel.course.activity;

import android.os.Handler;
import android.os.Message;

class CourseDownloadHandler extends Handler {
    final CourseUserDownloadctivity activity;

    CourseDownloadHandler(CourseUserDownloadctivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CourseUserDownloadctivity.UPDATE_DOWNLOAD:
                activity.clearSelection();
                break;
            case CourseUserDownloadctivity.UPDATE_DOWNLOAD_DEL:
                activity.updateSelectionCount();
                activity.refreshList();
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}

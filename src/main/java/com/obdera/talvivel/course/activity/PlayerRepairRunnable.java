/*
 * Background job for the course player that rebuilds the current download with DownloadRepairer.
 * It uses the play URL, the activity's download path and the course download folder, then posts
 * the outcome to the activity's handler.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.framework.util.CoursePathUtil;
import com.obdera.classroom.cwarepackage.download.DownloadRepairer;

/**
 * Reports 102 when the download succeeds and 103 on failure or any exception, which
 * RepairResultHandler turns into toasts.
 */
class PlayerRepairRunnable implements Runnable {
    final CoursePlayerActivity activity;

    PlayerRepairRunnable(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void run() {
        // Computed outside the try, so an exception here escapes run and sends no message.
        String downloadPath = CoursePathUtil.getDownloadPath(activity);
        DownloadRepairer util = new DownloadRepairer(activity.playUrl, activity.downloadPath, downloadPath);
        try {
            if (util.repair()) {
                activity.handler.sendEmptyMessage(CoursePlayerActivity.UPADTE_SUC);
            } else {
                activity.handler.sendEmptyMessage(CoursePlayerActivity.UPADTE_FAL);
            }
        } catch (Exception e) {
            // An exception is printed and then reported like a false result, so the handler cannot
            // tell the two cases apart.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(CoursePlayerActivity.UPADTE_FAL);
        }
    }
}

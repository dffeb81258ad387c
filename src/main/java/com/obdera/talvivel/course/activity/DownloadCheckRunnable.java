package com.obdera.talvivel.course.activity;

import com.obdera.framework.util.CoursePathUtil;
import com.obdera.classroom.cwarepackage.download.CwareDownloader;

/**
 * Reports 102 when the download succeeds and 103 on failure or any exception, which
 * RepairResultHandler turns into toasts.
 */
class DownloadCheckRunnable implements Runnable {
    final CoursePlayerActivity activity;

    DownloadCheckRunnable(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void run() {
        String downloadPath = CoursePathUtil.getDownloadPath(activity);
        CwareDownloader util = new CwareDownloader(activity.playUrl, activity.downloadPath, downloadPath);
        try {
            if (util.download()) {
                activity.handler.sendEmptyMessage(102);
            } else {
                activity.handler.sendEmptyMessage(103);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(103);
        }
    }
}

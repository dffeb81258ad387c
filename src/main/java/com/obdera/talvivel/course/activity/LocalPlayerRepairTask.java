/*
 * Rebuilds the local player's download with a DownloadRepairer. The repairer gets the activity's
 * play URL, its download path and the course download folder, and its result becomes exactly one
 * handler message.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.classroom.cwarepackage.download.DownloadRepairer;
import com.obdera.framework.util.CoursePathUtil;

/**
 * Runs off the main thread and reports to the activity's handler: 102 when the update succeeds,
 * 103 otherwise.
 */
class LocalPlayerRepairTask implements Runnable {
    final CourseLocalPlayerActivity activity;

    LocalPlayerRepairTask( final CourseLocalPlayerActivity activity ) { this.activity = activity; }

    @Override
    public void run() {
        // This lookup runs before the try, so an exception here ends run without any message
        // reaching the handler.
        String dirPath = CoursePathUtil.getDownloadPath( activity );
        DownloadRepairer repairer = new DownloadRepairer( activity.playUrl,
                activity.downloadPath, dirPath );

        try {
            if ( repairer.repair() ) {
                activity.handler.sendEmptyMessage( CourseLocalPlayerActivity.UPADTE_SUC );
            } else {
                activity.handler.sendEmptyMessage( CourseLocalPlayerActivity.UPADTE_FAL );
            }
        } catch ( Exception e ) {
            // An exception from repair is printed and then reported like a false result. Once
            // repair has started, the handler gets a message whichever way it ends.
            e.printStackTrace();
            activity.handler.sendEmptyMessage( CourseLocalPlayerActivity.UPADTE_FAL );
        }
    }
}

/*
 * Repairs the downloaded audio file at activity.downloadPath from activity.audioUrl, using a key
 * from KeyUtils. It reports the result to the activity's handler as UPADTE_SUC or UPADTE_FAL, and
 * AudioPlayerHandler turns that into a toast.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.classroom.cwarepackage.download.DownloadRepairer;
import com.obdera.framework.util.KeyUtils;

class AudioRepairRunnable implements Runnable {
    final CourseAudioPlayerActivity activity;

    AudioRepairRunnable(CourseAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String key = KeyUtils.getKey(activity);
        DownloadRepairer down = new DownloadRepairer(activity.audioUrl, activity.downloadPath, key);
        try {
            if (down.repair()) {
                activity.handler.sendEmptyMessage(CourseAudioPlayerActivity.UPADTE_SUC);
            } else {
                activity.handler.sendEmptyMessage(CourseAudioPlayerActivity.UPADTE_FAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(CourseAudioPlayerActivity.UPADTE_FAL);
        }
    }
}

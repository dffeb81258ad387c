/*
 * Uploads play history for the course video player and reaches the activity through its
 * VideoSwitchCallback. Guests are skipped, and so is any call made while the course info or
 * current video is null. Because the current video is read when the update fires, the record is
 * sent for whatever video is current at that moment, tagged "0", and followed by a batch
 * courseware upload.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.util.BatchMessageUploader;
import player.model.PlayHistory;
import player.callback.PlayHistoryCallback;

class SaveRecordCallback implements PlayHistoryCallback {

    final VideoSwitchCallback owner;

    SaveRecordCallback(VideoSwitchCallback videoSwitchCallback) {
        owner = videoSwitchCallback;
    }

    @Override
    public void onHistoryUpdate(PlayHistory playHistory) {
        if (!PageExtra.isLogin()) {
            return;
        }
        if (owner.activity.courseInfo == null || owner.activity.currentVideo == null) {
            return;
        }
        BatchMessageUploader.uploadRecord(owner.activity.courseInfo.getCwareID(), owner.activity.currentVideo.getVideoID(), playHistory, "0");
        BatchMessageUploader.uploadCourseWares(true);
    }
}

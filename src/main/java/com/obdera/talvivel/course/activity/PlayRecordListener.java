/*
 * Uploads play history from CourseLocalPlayerActivity only when the user is logged in and a local
 * video is set, sending the courseware id, the video id, the history and the flag "0", then
 * uploading coursewares.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.util.BatchMessageUploader;
import player.callback.PlayHistoryCallback;
import player.model.PlayHistory;

class PlayRecordListener implements PlayHistoryCallback {
    final CourseLocalPlayerActivity activity;

    PlayRecordListener( final CourseLocalPlayerActivity activity ) { this.activity = activity; }

    @Override
    public void onHistoryUpdate( final PlayHistory history ) {
        if ( !PageExtra.isLogin() ) {
            return;
        }
        if ( activity.localVideo != null && activity.localVideo != null ) {
            BatchMessageUploader.uploadRecord( activity.cWareId,
                    activity.localVideo.getVideoID(),
                    history, "0" );
            BatchMessageUploader.uploadCourseWares( true );
        }
    }
}

/*
 * Handles the chapter data reply for CourseLocalPlayerActivity. When the first result carries at
 * least one video part, the local video is fetched again from VideoDao and reloadDat runs; an
 * empty result shows an update-failed message.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.course.entity.CoursePlayerInfo;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.VideoDao;

import java.util.List;

class VideoDataCallback implements ResultCallback {
    final CourseLocalPlayerActivity activity;

    VideoDataCallback( final CourseLocalPlayerActivity activity ) { this.activity = activity; }

    @Override
    public void buildDataCallBack( final DataResult result ) {
        List<CoursePlayerInfo> list = result.getList();
        boolean success = false;
        if ( list != null && list.size() > 0 ) {
            List<VideoPart> vParts = list.get( 0 ).getVideoParts();
            if ( vParts != null && vParts.size() > 0 ) {
                // The lookup uses the ids of the current localVideo, so it must be non-null when
                // the reply arrives.
                activity.localVideo = VideoDao.findVideo( activity.localVideo.getVideoID(), activity.localVideo.getCwID(), "0" );
                activity.reloadDat();
                success = true;
            }
        }
        if ( !success ) {
            activity.showMessage( "更新视频数据失败" );
        }
    }
}

/*
 * Handles refreshed course player data. When the first result holds at least one video part, the
 * current video is read again from VideoDao by its video and courseware IDs, and the activity
 * reloads. Otherwise a toast reports that updating the video data failed.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.course.entity.CoursePlayerInfo;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.VideoDao;

import java.util.List;

class AudioVideoDataCallback implements ResultCallback {
    final CourseAudioPlayerActivity activity;

    AudioVideoDataCallback(CourseAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult resultData) {
        List plays = resultData.getList();
        if (plays != null && plays.size() > 0) {
            List<VideoPart> videoParts = ((CoursePlayerInfo) plays.get(0)).getVideoParts();
            if (videoParts != null && videoParts.size() > 0) {
                // The parts serve only as a check here. The fresh record comes from VideoDao with
                // type "1".
                activity.currentVideo = VideoDao.findVideo(activity.currentVideo.getVideoID(),
                        activity.currentVideo.getCwID(), "1");
                activity.reloadDat();
            } else {
                activity.showToast("更新视频数据失败");
            }
        } else {
            activity.showToast("更新视频数据失败");
        }
    }
}

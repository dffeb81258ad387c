/*
 * Switches the course player to a newly chosen video. History for the outgoing video is recorded
 * while currentVideo still points to it. Then the new video becomes current, its part index syncs
 * the bottom bar and title list, the list closes, the title is set, the start view is hidden and
 * playback begins. Finally the player view gets a new SaveRecordCallback for uploading history.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.util.CourseHistorySync;
import com.obdera.talvivel.course.util.VideoPositionUtil;

class VideoSwitchCallback implements ResultListener<Video> {
    final CoursePlayerActivity activity;

    VideoSwitchCallback(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void onResult(Video video) {
        // Must run before currentVideo is replaced so the old video's ID and the player's position
        // are saved together; skipped when nothing was playing or courseCw is null.
        if (activity.currentVideo != null) {
            if (activity.courseCw != null) {
                CourseHistorySync.recordHistory(activity.getPlayPosition(), activity.courseCw.getCwID(), activity.currentVideo.getVideoID());
            }
        }
        activity.currentVideo = video;
        // One lookup supplies the same part index to both the bottom bar and the title bar list.
        int partIndex = VideoPositionUtil.findPartIndex(activity.videoParts, video.getVideoID());
        activity.bottomBar.selectVideo(video.getVideoID(), partIndex);
        activity.titleBar.updateVideoList(video.getVideoID(), partIndex);
        activity.titleBar.dismissVideoList();
        activity.titleBar.setVideoTitle(video.getVideoName());
        activity.startView.setVisibility(android.view.View.GONE);
        activity.playSelectedVideo(activity.currentVideo);
        activity.playerView.setVideoData(new SaveRecordCallback(this));
    }
}

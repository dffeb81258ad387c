/*
 * Opens the title bar's video list when the chapter control is clicked, marking the playing video
 * and its part index when there is one.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.course.util.VideoPositionUtil;

class ChapterListClickListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    ChapterListClickListener(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the video parts are loaded. With no current video, the list opens
        // with an empty ID and position 0.
        if (activity.videoParts != null) {
            String videoID="";
            int position=0;
            if(activity.currentVideo!=null){
                videoID=activity.currentVideo.getVideoID();
                position= VideoPositionUtil.findPartIndex(activity.videoParts,activity.currentVideo.getVideoID());
            }
            activity.titleBar.showVideoList(activity.videoParts,videoID,position);
        }
    }
}

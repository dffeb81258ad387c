/*
 * Handles taps on local video items. In edit mode it toggles the video's selection; otherwise it
 * opens a player chosen by the activity's media type and passes the video and courseware ID.
 */
package com.obdera.talvivel.course.activity;

import android.content.Intent;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.ResultListener;

class VideoItemClickListener implements ResultListener<Video> {
    final CourseLocalVideoActivity activity;

    VideoItemClickListener(CourseLocalVideoActivity localVideoActivity) {
        activity = localVideoActivity;
    }

    @Override
    public void onResult(Video video) {
        // The toggle moves selectedCount up or down by one, so the count matches the checked items
        // as long as every toggle comes through here; updateSelection then redraws.
        if (activity.isEditing) {
            if (video.isChecked()) {
                video.setChecked(false);
                activity.selectedCount--;
            } else {
                video.setChecked(true);
                activity.selectedCount++;
            }
            activity.updateSelection();
        } else {
            // Media type "0" opens the local video player and every other type opens the music
            // player. Both get the video and the ID under key cWareID, which MusicPlayerActivity
            // reads.
            if (activity.mediaType.equals("0")) {
                Intent toPlayer = new Intent(activity.activity, CourseLocalPlayerActivity.class);
                toPlayer.putExtra("video", video);
                toPlayer.putExtra("cWareID", activity.courseCw.getCwareID());
                activity.startActivity(toPlayer);
            } else {
                Intent toPlayer = new Intent(activity.activity, MusicPlayerActivity.class);
                toPlayer.putExtra("video", video);
                toPlayer.putExtra("cWareID", activity.courseCw.getCwareID());
                activity.startActivity(toPlayer);
            }
        }
    }
}

/*
 * Switches playback between audio and video for the last played video. It looks the video up with
 * type "0". If the video is found, a definition of 2 calls finishAndStartMusic. Any other
 * definition turns audio mode off in PlayerSettings, syncs the title bar switch, hides the history
 * view and plays the video through videoCallback. With no last video or no match, the click does
 * nothing.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.VideoDao;
import player.settings.PlayerSettings;

class VideoDefinitionClickListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    VideoDefinitionClickListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.lastVideo != null) {
            Video video = VideoDao.findVideo(activity.lastVideo.getVideoID(), activity.courseCw.getCwID(), "0");
            if (video != null) {
                if (activity.lastVideo.getDifinition() == 2) {
                    activity.finishAndStartMusic();
                } else {
                    PlayerSettings.getInstance().setPlayAudio(false);
                    activity.titleBar.avChangeCheck.setChecked(PlayerSettings.getInstance().isPlayAudio());
                    activity.startView.hideHistory();
                    activity.videoCallback.onResult(video);
                }
            }
        }
    }
}

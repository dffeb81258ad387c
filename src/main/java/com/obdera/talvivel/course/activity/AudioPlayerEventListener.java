/*
 * Passes playback events from the player service to CourseAudioPlayerActivity, updating its
 * controls and choosing what plays next. onProgress sets the play/pause icon. onPositionChanged
 * sets the duration, seek bar range, speed label and start time once a track's total time is
 * known. Both onError and onPrepared call setSaveRecord, and onPrepared then moves on to the video
 * after the current one in the same courseware. Position updates are dropped while
 * AudioSeekBarListener has set the activity's isSeeking flag.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.PlayerCallback;
import com.obdera.talvivel.course.service.VideoDao;
import com.talrivel.talvivel.R;
import playback.history.PlayHistory;
import player.model.PlayProgress;
import player.settings.PlayerSettings;

class AudioPlayerEventListener implements PlayerCallback {
    final CourseAudioPlayerActivity activity;

    AudioPlayerEventListener(CourseAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int state) {
        // State 4 shows the vd_btn_bf image and any other state shows vd_btn_zt. The same
        // vd_btn_bf image is set again whenever a new duration arrives.
        if (state == 4) {
            activity.playerControls.primaryIcon.setImageResource(R.drawable.vd_btn_bf);
        } else {
            activity.playerControls.primaryIcon.setImageResource(R.drawable.vd_btn_zt);
        }
    }

    @Override
    public void onPositionChanged(int totalTime) {
        activity.playerControls.primaryIcon.setImageResource(R.drawable.vd_btn_bf);
        activity.playerControls.setDuration(totalTime);
        activity.playerControls.setSeekBarMax(totalTime);
        activity.audioNotice.setVisibility(View.GONE);
        // The label is the speed from the shared PlayerSettings singleton followed by X, so a
        // speed of 1.5 reads 1.5X.
        activity.speedText.setText(PlayerSettings.getInstance().getPlaySpeed() + "X");
        activity.markPlayStartTime();
    }

    @Override
    public void onError(String errorCode) {
        // Error code 103 offers a file repair instead of showing text. Any other code is shown as
        // it is in audioNotice.
        if (errorCode.equals("103")) {
            activity.promptFileRepair();
        } else {
            activity.audioNotice.setText(errorCode);
            activity.audioNotice.setVisibility(View.VISIBLE);
        }
        // The record is saved on every error, whichever branch ran.
        activity.setSaveRecord();
    }

    @Override
    public void onDataLoaded(PlayHistory playHistory) {
        // Ignores the given history and plays the activity's current video again.
        // AudioPlayerHandler and OfflineFixCallback call this with null after a repair succeeds.
        activity.playVideo(activity.currentVideo);
    }

    @Override
    public void onPrepared() {
        // With no current video, nothing is saved and no further video is started.
        if (activity.currentVideo != null) {
            activity.setSaveRecord();
            // Looks up the video that follows the current one in this courseware, using type
            // argument "1", and hands the result to playVideo.
            Video video = VideoDao.findNextVideo(activity.currentVideo.getVideoID(), activity.courseCw.getCwID(), "1");
            activity.playVideo(video);
        }
    }

    @Override
    public void onStateChanged(PlayProgress progress) {
        // isSeeking is true while the user drags the seek bar. Player updates are skipped then,
        // so they don't move the thumb under the finger.
        if (activity.isSeeking == false) {
            activity.playerControls.setPosition(progress.position);
            activity.playerControls.setSeekBarProgress(progress.position);
        }
    }
}

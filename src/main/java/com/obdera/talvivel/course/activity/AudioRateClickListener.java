/*
 * Click handler that lowers the playback speed when PlayerSettings reports that speed change is
 * supported. Otherwise it shows a toast saying the device does not support variable-speed
 * playback.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import app.common.ui.ToastUtils;
import player.settings.PlayerSettings;

class AudioRateClickListener implements View.OnClickListener {
    final CourseAudioPlayerActivity activity;

    AudioRateClickListener(CourseAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayerSettings.getInstance().isSpeedPlayer()) {
            activity.slowDownSpeed();
        } else {
            ToastUtils.showMessage(activity.activity, "该设备暂不支持变速播放");
        }
    }
}

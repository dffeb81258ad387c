/*
 * Click handler that raises the playback speed, the counterpart of AudioRateClickListener. It
 * calls speedUp when PlayerSettings allows speed change and otherwise shows a not-supported toast.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import app.common.ui.ToastUtils;
import player.settings.PlayerSettings;

class AudioSpeedClickListener implements View.OnClickListener {
    final CourseAudioPlayerActivity activity;

    AudioSpeedClickListener(CourseAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayerSettings.getInstance().isSpeedPlayer()) {
            activity.speedUp();
        } else {
            ToastUtils.showMessage(activity.activity, "该设备暂不支持变速播放");
        }
    }
}

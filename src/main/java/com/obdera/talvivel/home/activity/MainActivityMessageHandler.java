/*
 * Runs on the main activity's Handler to launch a course player once loading finishes. A message
 * with what 1 carries a Bundle in obj; its isvideo flag picks the video player, which receives the
 * courseware, position and video unpacked from the bundle, or the audio player, which receives the
 * whole bundle as one extra.
 */
package com.obdera.talvivel.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obdera.talvivel.course.activity.CourseAudioPlayerActivity;
import com.obdera.talvivel.course.activity.CoursePlayerActivity;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Video;

/**
 * MainActivity发消息
 */
class MainActivityMessageHandler extends Handler {

    final MainActivity activity;

    MainActivityMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored, and the loading dialog is left as it is.
        if (msg.what == 1) {
            activity.hideLoadingDialog();
            Bundle bundle = (Bundle) msg.obj;
            boolean isvideo = bundle.getBoolean("isvideo", false);
            // isvideo defaults to false, so a bundle without that key opens the audio player.
            if (isvideo) {
                CourseCw cware = (CourseCw) bundle.getSerializable("cware");
                int videoPosition = bundle.getInt("position", 0);
                Video videoData = (Video) bundle.getSerializable("video");
                Intent intent = new Intent(activity.activity, CoursePlayerActivity.class);
                intent.putExtra("cware", cware);
                intent.putExtra("position", videoPosition);
                intent.putExtra("type", 1);
                intent.putExtra("video", videoData);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity.activity, CourseAudioPlayerActivity.class);
                intent.putExtra("bundle", bundle);
                activity.startActivity(intent);
            }
        }
    }
}

/*
 * Reports the outcome of a SettingsActivity log upload as a toast and finishes the activity after
 * either outcome; messages with any other code are ignored.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.os.Message;

import app.common.ui.ToastUtils;

class LogUploadHandler extends Handler {
    final SettingsActivity activity;

    LogUploadHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11111) {// 上传日志成功
            ToastUtils.showMessage(activity.activity, "上传日志成功");
            activity.finish();
        } else if (msg.what == 101) {// 上传日志失败
            ToastUtils.showMessage(activity.activity, "上传日志失败");
            activity.finish();
        }
    }
}

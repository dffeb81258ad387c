/*
 * Handles repair outcome messages for the course player on the looper of the thread that created
 * it. Success and failure both hide the loading dialog and show a matching message; any other code
 * is ignored. Base handling runs after every message.
 */
package com.obdera.talvivel.course.activity;

import android.os.Handler;
import android.os.Message;

class RepairResultHandler extends Handler {
    final CoursePlayerActivity activity;

    RepairResultHandler(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CoursePlayerActivity.UPADTE_SUC:
                activity.hideLoadingDialog();
                activity.showMessage("修复完成");
                break;

            case CoursePlayerActivity.UPADTE_FAL:
                activity.hideLoadingDialog();
                activity.showMessage("修复失败");
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}

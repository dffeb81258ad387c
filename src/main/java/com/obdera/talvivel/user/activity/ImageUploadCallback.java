/*
 * Handles the result of one image upload for PersonalSetActivity: each success increments the
 * shared index and adds the parsed URL to pendingUrls, and when index reaches the number of upload
 * paths the last URL becomes the new avatar. A failure posts message 600 to the activity's handler
 * instead. Both paths return early when the activity's activity field is null or the activity is
 * finishing or destroyed.
 */
package com.obdera.talvivel.user.activity;

import android.os.Build;
import android.os.Message;

import app.callback.ResultCallback;
import app.ui.dialog.DialogHelper;
import com.obdera.framework.log.Logger;

class ImageUploadCallback implements ResultCallback<String> {
    final PersonalSetActivity activity;

    ImageUploadCallback(PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String result) {
        Logger.log(">>>>>>>>>>上传图片流成功");
        // index is shared with UploadThread, which reads uploadPaths at this position when it
        // starts an upload.
        activity.index++;
        Logger.log(">>>>>>>>>>index=" + activity.index);
        String url = activity.parseUploadedUrl(result);
        Logger.log(">>>>>>>>>>imgUri=" + url);
        activity.pendingUrls.add(url);
        // 所有图片上传完成后更新头像
        if (activity.index == activity.uploadPaths.size()) {
            // With two paths, the second success makes index 2 and takes pendingUrls.get(1), the
            // last URL added.
            activity.pendingSign = activity.pendingUrls.get(activity.index - 1);
            if (activity.activity == null) return;
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            } else {
                if (activity.isFinishing()) {
                    return;
                }
            }
            DialogHelper.dismissDialog(activity.activity);
            activity.iconUrl = activity.pendingSign;
            activity.updateAvatar(activity.iconUrl);
        }
    }

    @Override
    public void onFinish() {
        Logger.log(">>>>>>>>>上传图片流失败");
        if (activity.activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        // PersonalSetHandler handles 600 by closing the dialog and showing a failure toast.
        Message message = activity.mHandler.obtainMessage();
        message.what = 600;
        activity.mHandler.sendMessage(message);
    }

}

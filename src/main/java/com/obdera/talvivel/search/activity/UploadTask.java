/*
 * Uploads the chosen pictures through ImgUploadThread, using the server parameters that
 * UploadUrlCallback supplies, and hands both outcomes back to the UI thread. On success
 * PicIdentifyRunnable gets the returned URLs; on failure ToastRunnable gets the error text.
 */
package com.obdera.talvivel.search.activity;

import app.exam.upload.ImgUploadThread;

import java.util.List;
import java.util.Map;

class UploadTask extends ImgUploadThread {
    final UploadUrlCallback callback;

    UploadTask(UploadUrlCallback callback, List list, Map map) {
        super(list, map);
        this.callback = callback;
    }

    @Override
    public void onAllUploaded(List<String> fileUrl) {
        callback.activity.activity.runOnUiThread(new PicIdentifyRunnable(this, fileUrl));
    }

    @Override
    public void onUploadError(final String errorDesc) {
        callback.activity.activity.runOnUiThread(new ToastRunnable(this, errorDesc));
    }
}

/*
 * Runs on the UI thread when a picture upload fails: it closes the upload progress dialog and
 * shows the uploader's error text as a toast.
 */
package com.obdera.talvivel.search.activity;

import app.common.ui.ToastUtils;
import app.ui.dialog.DialogHelper;

class ToastRunnable implements Runnable {
    private final UploadTask uploadTask;
    private final String message;

    ToastRunnable(UploadTask uploadTask, String message) {
        this.uploadTask = uploadTask;
        this.message = message;
    }

    @Override
    public void run() {
        DialogHelper.dismissDialog(uploadTask.callback.activity.activity);
        ToastUtils.show(uploadTask.callback.activity.activity.getApplicationContext(), message);
    }
}

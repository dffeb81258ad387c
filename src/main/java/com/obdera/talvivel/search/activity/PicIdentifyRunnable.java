/*
 * Runs on the UI thread after the pictures have uploaded: it closes the upload dialog, takes the
 * first returned entry as the search keyword and starts a picture search (type 2) under a new
 * progress dialog.
 */
package com.obdera.talvivel.search.activity;

import android.text.TextUtils;

import com.obdera.framework.util.ListUtils;
import com.talrivel.talvivel.R;
import app.ui.dialog.DialogHelper;

import java.util.List;

class PicIdentifyRunnable implements Runnable {
    private final UploadTask uploadTask;
    private final List results;

    PicIdentifyRunnable(UploadTask uploadTask, List results) {
        this.uploadTask = uploadTask;
        this.results = results;
    }

    @Override
    public void run() {
        DialogHelper.dismissDialog(uploadTask.callback.activity.activity);
        // With a null or empty result list the dialog is only closed and no search starts.
        if (!ListUtils.isEmpty(results)) {
            uploadTask.callback.activity.keyword = results.get(0).toString();
            if (!TextUtils.isEmpty(uploadTask.callback.activity.keyword)) {
                uploadTask.callback.activity.searchType = 2;
                DialogHelper.showDialog(uploadTask.callback.activity.activity,
                        uploadTask.callback.activity.activity.getResources().getString(R.string.new_exam_uploading_pic_identify));
                // The keyword is the text of the first entry that UploadTask.onAllUploaded passed
                // in.
                uploadTask.callback.activity.loadQuestions(uploadTask.callback.activity.searchType, uploadTask.callback.activity.keyword);
            }
        }
    }
}

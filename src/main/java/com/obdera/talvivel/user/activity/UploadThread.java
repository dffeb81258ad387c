/*
 * Background thread that uploads the file at uploadPaths[index] using the activity's parameters
 * and callbacks; ImageUploadCallback increments index when that upload succeeds.
 */
package com.obdera.talvivel.user.activity;

import app.core.common.net.request.FileUploader;

class UploadThread extends Thread {
    final PersonalSetActivity activity;

    UploadThread(PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingName = activity.uploadPaths.get(activity.index);
        FileUploader.upload(activity.pendingName, activity.uploadParams, activity.progressCallback, activity.uploadCallback);
    }
}

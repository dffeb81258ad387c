/*
 * Progress callback for image uploads that receives each update and leaves the screen unchanged.
 */
package com.obdera.talvivel.user.activity;

import app.callback.ProgressCallback;

class UploadProgressCallback implements ProgressCallback<Long> {
    final PersonalSetActivity activity;

    UploadProgressCallback(PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final Long current, final int progress) {

    }

}

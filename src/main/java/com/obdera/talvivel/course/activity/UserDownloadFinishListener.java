/*
 * Closes the user download screen when its view is clicked.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class UserDownloadFinishListener implements View.OnClickListener {
    final UserDownLoadActivity activity;

    UserDownloadFinishListener(UserDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

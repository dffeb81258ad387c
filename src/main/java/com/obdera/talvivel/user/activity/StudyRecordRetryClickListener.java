/*
 * Retry handler for the study record screen. It hides the error view, then runs the activity's
 * initData again.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

class StudyRecordRetryClickListener implements View.OnClickListener {

    final UserStudyRecordActivity activity;

    StudyRecordRetryClickListener(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        activity.initData();
    }
}

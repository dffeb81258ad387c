/*
 * Opens the main screen from the study record screen through MainActivity.startMainActivity,
 * passing the activity's own activity field.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

import com.obdera.talvivel.home.activity.MainActivity;

class StudyRecordHomeClickListener implements View.OnClickListener {

    final UserStudyRecordActivity activity;

    StudyRecordHomeClickListener(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.startMainActivity(activity.activity);
    }
}

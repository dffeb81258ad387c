/*
 * Handles the back click for the study service screen. If goBackOrFinish reports that it handled
 * the press, nothing more happens. Otherwise the activity finishes.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

class StudyServiceBackClickListener implements View.OnClickListener {
    final StudyServiceActivity activity;

    StudyServiceBackClickListener(StudyServiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.goBackOrFinish()) {
            return;
        }
        activity.finish();
    }
}

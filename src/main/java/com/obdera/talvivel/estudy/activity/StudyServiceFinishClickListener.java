/*
 * Closes the study service screen: a click on the view this listener is set on finishes the held
 * activity.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

class StudyServiceFinishClickListener implements View.OnClickListener {
    final StudyServiceActivity activity;

    StudyServiceFinishClickListener(StudyServiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

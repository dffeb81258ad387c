package com.obdera.talvivel.estudy.activity;

import android.view.View;

class StudyServiceBackClickListener implements View.OnClickListener {
    final StudyServiceActivity activity;

    StudyServiceBackClickListener(StudyServiceActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Closes the activity at once, without checking the page history.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * Back button handler that closes the teacher detail screen.
 */
class MainTeacherDetailBackListener implements View.OnClickListener {
    final MainTeacherDetailActivity activity;

    MainTeacherDetailBackListener(MainTeacherDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

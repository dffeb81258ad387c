/*
 * Back-button click handler for the error and favorites screen; it only finishes that activity.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

class ErrorFavBackListener implements android.view.View.OnClickListener {
    final ExamErrorAndFavActivity activity;

    ErrorFavBackListener(ExamErrorAndFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Click handler for the start button on the error and favorites screen; startDoQuestion picks the
 * practice cmd and launches the practice screen.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

class ErrorFavStartListener implements View.OnClickListener {
    final ExamErrorAndFavActivity activity;

    ErrorFavStartListener(ExamErrorAndFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startDoQuestion();
    }
}

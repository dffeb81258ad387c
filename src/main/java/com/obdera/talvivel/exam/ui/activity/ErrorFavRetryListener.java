/*
 * Retry click handler for the error view; it hides the error view and shows the loading view, and
 * sends no request itself.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

class ErrorFavRetryListener implements View.OnClickListener {
    final ExamErrorAndFavActivity activity;

    ErrorFavRetryListener(ExamErrorAndFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.errorView.hide();
        activity.loadingView.show();
    }
}

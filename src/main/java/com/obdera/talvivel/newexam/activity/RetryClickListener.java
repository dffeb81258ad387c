package com.obdera.talvivel.newexam.activity;

import android.view.View;

/**
 * Retry button of the error view: hides the error view and loads the questions again.
 */
class RetryClickListener implements View.OnClickListener {

    final NewExamDoQuestionActivity activity;

    RetryClickListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        activity.loadData();
    }
}

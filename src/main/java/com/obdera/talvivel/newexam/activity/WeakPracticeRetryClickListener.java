/*
 * Retries loading by hiding the error view, then calling loadWeakQuestions, which shows the
 * loading view and issues a fresh request.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

class WeakPracticeRetryClickListener implements View.OnClickListener {
    final NewExamWeakPracticeActivity activity;

    WeakPracticeRetryClickListener(NewExamWeakPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        activity.loadWeakQuestions();
    }
}

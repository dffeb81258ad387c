/*
 * Finishes the weak-practice screen from the message view's action button, which showMessageView
 * shows only when showRetry is true.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

class WeakPracticeCloseClickListener implements View.OnClickListener {
    final NewExamWeakPracticeActivity activity;

    WeakPracticeCloseClickListener(NewExamWeakPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

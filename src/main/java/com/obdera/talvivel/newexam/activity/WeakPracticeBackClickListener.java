/*
 * Closes the weak-practice screen when the title bar's left button is tapped, as wired in
 * initTheme.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

class WeakPracticeBackClickListener implements View.OnClickListener {
    final NewExamWeakPracticeActivity activity;

    WeakPracticeBackClickListener(NewExamWeakPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

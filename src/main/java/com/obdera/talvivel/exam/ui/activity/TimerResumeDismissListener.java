/*
 * Dismiss listener that resumes the question bar's timer whenever the dialog closes, whether by a
 * button, a back press or a cancel.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.content.DialogInterface;

class TimerResumeDismissListener implements DialogInterface.OnDismissListener {

    final ExamDoQuestionActivity activity;

    TimerResumeDismissListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.doQuestionBar.resumeTimer();
    }
}

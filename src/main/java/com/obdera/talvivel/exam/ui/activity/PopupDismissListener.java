package com.obdera.talvivel.exam.ui.activity;

import android.content.DialogInterface;

/**
 * Resumes the question bar's timer whenever the dialog is dismissed, however it was closed.
 */
class PopupDismissListener implements DialogInterface.OnDismissListener {

    final ExamDoQuestionActivity activity;

    PopupDismissListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.doQuestionBar.resumeTimer();
    }
}

/*
 * Confirm handler for leaving the exam that finishes the activity in both branches, cancelling the
 * dialog first only when userAnswers is non-null and non-empty.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.content.DialogInterface;

class ExitConfirmDialogListener implements DialogInterface.OnClickListener {
    final ExamDoQuestionActivity activity;

    ExitConfirmDialogListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.userAnswers == null || activity.userAnswers.size() == 0) {
            activity.finish();
        } else {
            dialog.cancel();
            activity.finish();
        }
    }
}

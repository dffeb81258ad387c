/*
 * Confirm handler for the exit dialog. It dismisses the dialog; for cmd values accepted by
 * isCodeFiveToEight it returns to the caller, otherwise it saves the current answer first. Every
 * path ends in finish.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

import com.obdera.baseui.widget.ConfirmDialog;

import exam.status.StatusChecks;

class ExitDialogConfirmListener implements android.view.View.OnClickListener {
    final ExamDoQuestionActivity activity;
    final ConfirmDialog dialog;

    ExitDialogConfirmListener(ExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (StatusChecks.isCodeFiveToEight(activity.cmd)) {
            activity.returnToCaller();
        } else {
            activity.saveCurrentAnswer();
            if (activity.userAnswers != null && activity.userAnswers.size() != 0) {
                activity.finish();
                return;
            }
        }
        activity.finish();
    }
}

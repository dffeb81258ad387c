/*
 * Bridges the pause dialog back to the exam activity that created it; that activity's pauseDialog
 * field must be set before onContinue runs.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.widget.PauseDialog;

class PauseDialogCallback implements PauseDialog.PauseCallback {
    final NewExamDoQuestionActivity activity;

    PauseDialogCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinue() {
        // Continuing only dismisses the pause dialog.
        activity.pauseDialog.dismiss();
    }
}

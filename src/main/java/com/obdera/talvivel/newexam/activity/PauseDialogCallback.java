package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.widget.PauseDialog;

class DoQuestionDialogCallback implements PauseDialog.PauseCallback {
    final NewExamDoQuestionActivity activity;

    DoQuestionDialogCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinue() {
        // Continuing only dismisses the pause dialog.
        activity.pauseDialog.dismiss();
    }
}

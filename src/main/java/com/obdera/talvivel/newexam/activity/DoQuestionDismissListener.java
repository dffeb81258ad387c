package com.obdera.talvivel.newexam.activity;

import android.content.DialogInterface;

class DoQuestionDismissListener implements DialogInterface.OnDismissListener {
    final NewExamDoQuestionActivity activity;

    DoQuestionDismissListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the question bar state whenever the dialog closes, by any route.
        activity.doQuestionBar.resetState();
    }
}

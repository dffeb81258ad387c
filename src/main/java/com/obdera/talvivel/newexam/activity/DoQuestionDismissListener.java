package com.obdera.talvivel.newexam.activity;

import android.content.DialogInterface;

class DoQuestionDismissListener implements DialogInterface.OnDismissListener {
    final NewExamDoQuestionActivity activity;

    DoQuestionDismissListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resumes the question bar's clock whenever the dialog closes, by any route.
        activity.doQuestionBar.onResume();
    }
}

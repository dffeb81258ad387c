/*
 * Cancelling the dialog disposes the activity's pending subscription, if one is held, so that
 * request's result no longer reaches the activity.
 */
package com.obdera.talvivel.newexam.activity;

import android.content.DialogInterface;

class DoQuestionCancelListener implements DialogInterface.OnCancelListener {
    final NewExamDoQuestionActivity activity;

    DoQuestionCancelListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.disposable != null) {
            activity.disposable.dispose();
        }
    }
}

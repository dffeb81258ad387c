/*
 * Dialog button handler that cancels whichever dialog raised the click, so that dialog's cancel
 * listener runs as well as its dismissal.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final ExamDoQuestionActivity activity;

    CancelDialogClickListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

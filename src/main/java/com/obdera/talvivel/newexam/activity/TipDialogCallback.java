/*
 * Confirming the tip dialog only dismisses it; the activity's tipDialog field must already hold
 * the dialog being confirmed.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.widget.TipDialog;

class TipDialogCallback implements TipDialog.TipCallback {
    final NewExamDoQuestionActivity activity;

    TipDialogCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.tipDialog.dismiss();
    }
}

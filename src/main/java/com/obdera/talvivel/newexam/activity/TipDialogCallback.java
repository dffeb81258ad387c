package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.widget.TipDialog;

class DoQuestionSheetCallback implements TipDialog.TipCallback {
    final NewExamDoQuestionActivity activity;

    DoQuestionSheetCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirming only closes the tip dialog. Nothing else changes.
        activity.tipDialog.dismiss();
    }
}

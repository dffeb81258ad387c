/*
 * View click handler that dismisses the CommonDialog passed at construction and does nothing else;
 * onClick never uses the stored activity.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

import com.obdera.baseui.widget.CommonDialog;

class DialogCloseClickListener implements View.OnClickListener {

    final ExamDoQuestionActivity activity;

    final CommonDialog dialog;

    DialogCloseClickListener(ExamDoQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

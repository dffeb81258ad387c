/*
 * Click handler that only dismisses the ConfirmDialog it was built with; the activity it also
 * holds is not touched in onClick.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

import com.obdera.baseui.widget.ConfirmDialog;

class DialogDismissListener implements android.view.View.OnClickListener {
    final ExamDoQuestionActivity activity;
    final ConfirmDialog dialog;

    DialogDismissListener(ExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Left-button handler: reports onLeftClick to the dialog fragment's listener first, then dismisses
 * the dialog.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ExamBaseDialogFragment fragment;
    DialogCancelListener(ExamBaseDialogFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onLeftClick();
        fragment.dismiss();
    }
}

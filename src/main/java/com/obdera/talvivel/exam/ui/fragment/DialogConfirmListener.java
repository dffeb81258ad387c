/*
 * Right-button handler: reports onRightClick to the dialog fragment's listener first, then
 * dismisses the dialog.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final ExamBaseDialogFragment fragment;
    DialogConfirmListener(ExamBaseDialogFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onRightClick();
        fragment.dismiss();
    }
}

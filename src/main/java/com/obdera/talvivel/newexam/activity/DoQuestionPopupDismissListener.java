/*
 * Hides the activity's mask view each time the popup window is dismissed, so the mask never
 * outlasts the popup.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;
import android.widget.PopupWindow;

class DoQuestionPopupDismissListener implements PopupWindow.OnDismissListener {
    final NewExamDoQuestionActivity activity;

    DoQuestionPopupDismissListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.maskView.setVisibility(View.GONE);
    }
}

/*
 * Popup dismiss listener that sets the activity window's background alpha back to 1f, fully
 * opaque, through the report-error dialog's helper.
 */
package com.obdera.talvivel.newexam.activity;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissRestoreAlphaListener implements PopupWindow.OnDismissListener {
    final NewExamDoQuestionActivity activity;

    PopupDismissRestoreAlphaListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.reportErrorDialog.setBackgroundAlpha((Activity) activity.context, 1f);
    }
}

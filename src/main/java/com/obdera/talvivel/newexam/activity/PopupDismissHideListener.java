/*
 * Popup dismiss listener that hides the activity's mask view (View.GONE) when the popup closes.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissHideListener implements PopupWindow.OnDismissListener {
    final NewExamDoQuestionActivity activity;

    PopupDismissHideListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.maskView.setVisibility(View.GONE);
    }
}

/*
 * Popup dismiss callback that hides the exam activity's mask view, reached through the
 * DoQuestionBarListener passed in, so the mask goes away with the popup.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class DismissHideListener implements PopupWindow.OnDismissListener {
    final DoQuestionBarListener host;

    DismissHideListener(DoQuestionBarListener doQuestionBarListener) {
        host = doQuestionBarListener;
    }

    @Override
    public void onDismiss() {
        host.activity.maskView.setVisibility(View.GONE);
    }
}

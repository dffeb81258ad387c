/*
 * Click handler that dismisses the function-box popup, and does nothing if the popup is already
 * hidden.
 */
package com.obdera.talvivel.exam.widget;

import android.view.View;

/**
 * dismiss点击事件
 */
class DismissOnClickListener implements View.OnClickListener {
    final FuncBoxPopup popup;

    DismissOnClickListener(FuncBoxPopup funcBoxPopup) {
        this.popup = funcBoxPopup;
    }

    @Override
    public void onClick(View v) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}

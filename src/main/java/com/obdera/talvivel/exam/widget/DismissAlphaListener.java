/*
 * Dismiss callback that sets the popup host window's alpha back to fully opaque; the popup's
 * context must be an Activity or the cast fails.
 */
package com.obdera.talvivel.exam.widget;

import android.app.Activity;
import android.widget.PopupWindow;

//关闭popup的时候,恢复背景透明度
class DismissAlphaListener implements PopupWindow.OnDismissListener {
    final FuncBoxPopup popup;

    DismissAlphaListener(FuncBoxPopup funcBoxPopup) {
        this.popup = funcBoxPopup;
    }

    @Override
    public void onDismiss() {
        popup.setWindowAlpha((Activity) popup.context, 1f);
    }
}

/*
 * Click listener that dismisses the stored popup window whenever the view it is attached to is
 * clicked.
 */
package com.obdera.talvivel.app.helper;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClick implements
        View.OnClickListener
{
    final PopupWindow popup;

    PopupDismissClick(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

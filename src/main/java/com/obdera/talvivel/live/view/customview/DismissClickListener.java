/*
 * Closes the given PlaySourcePopupWindow when the view it is attached to is clicked; the popup
 * wires it to its close button.
 */
package com.obdera.talvivel.live.view.customview;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PlaySourcePopupWindow popup;

    DismissClickListener(PlaySourcePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

/*
 * Dismisses the given popup window when its view is clicked, without touching the stored
 * permission flag.
 */
package com.obdera.talvivel.app.activity;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class DismissPopupListener implements View.OnClickListener {

    final PermissionActivity activity;
    final ActionPopupWindow dialog;

    DismissPopupListener(PermissionActivity activity, ActionPopupWindow dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity is held but not used here, so closing the popup is the only effect of the
        // click.
        dialog.dismiss();
    }
}

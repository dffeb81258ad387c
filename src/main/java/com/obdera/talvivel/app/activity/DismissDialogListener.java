/*
 * Closes the given popup window on click; the activity reference is kept but not used here.
 */
package com.obdera.talvivel.app.activity;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class DismissDialogListener implements View.OnClickListener {

    final PermissionActivity activity;
    final ActionPopupWindow dialog;

    DismissDialogListener(PermissionActivity activity, ActionPopupWindow dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing only closes the popup; the permission flag is not written and the splash
        // screen is not started.
        dialog.dismiss();
    }
}

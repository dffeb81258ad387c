/*
 * Confirm-button handler for PermissionHelper's rationale popup: closes the popup first, then
 * starts the system request through requestPermissions, whose result goes to the helper's
 * callback.
 */
package com.obdera.talvivel.app.helper;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class RequestPermissionClick implements
        View.OnClickListener
{
    final PermissionHelper manager;
    final ActionPopupWindow dialog;

    RequestPermissionClick(PermissionHelper manager, ActionPopupWindow dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        manager.requestPermissions();
    }
}

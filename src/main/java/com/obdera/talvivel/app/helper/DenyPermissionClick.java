/*
 * Cancel-button handler for PermissionHelper's rationale popup: closes the popup and reports
 * refusal through the helper's current callback, without requesting any permission.
 */
package com.obdera.talvivel.app.helper;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class DenyPermissionClick implements
        View.OnClickListener
{
    final PermissionHelper manager;
    final ActionPopupWindow dialog;

    DenyPermissionClick(PermissionHelper manager, ActionPopupWindow dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        manager.callback.onNotAllow();
    }
}

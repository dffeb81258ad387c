/*
 * Closes the permission popup and sends the user to the system settings page for this app.
 */
package com.obdera.talvivel.app.activity;

import android.view.View;

import com.obdera.framework.util.PackageUtils;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class PermissionSettingsListener implements View.OnClickListener {

    final PermissionActivity activity;
    final ActionPopupWindow dialog;

    PermissionSettingsListener(PermissionActivity activity, ActionPopupWindow dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed first so it is not left open when the user comes back from settings.
        dialog.dismiss();
        PackageUtils.openAppDetails(activity);
    }
}

/*
 * Handles the "agree" button of the permission popup: it starts the full app setup, stores consent
 * and opens the splash screen.
 */
package com.obdera.talvivel.app.activity;

import android.view.View;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class PermissionAgreeListener implements View.OnClickListener {

    final PermissionActivity activity;
    final ActionPopupWindow dialog;

    PermissionAgreeListener(PermissionActivity activity, ActionPopupWindow dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 用户点击同意后才正式初始化app
        if(BaseVolleyApplication.getInstance()!=null){
            ((ModelApplication)BaseVolleyApplication.getInstance()).initMain();
        }
        // Storing true first means a later permission check skips the popup and goes straight to
        // the splash screen.
        Preference.getInstance().writeIsPermission(true);
        dialog.dismiss();
        // The popup is dismissed before the splash activity starts, so it does not stay on screen
        // over the next step.
        activity.startSplashActivity();
    }
}

/*
 * Handles a confirm button of the permission popup: it runs the main app setup, stores consent and
 * continues to the splash screen.
 */
package com.obdera.talvivel.app.activity;

import android.view.View;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class PermissionConfirmListener implements View.OnClickListener {

    final PermissionActivity activity;
    final ActionPopupWindow dialog;

    PermissionConfirmListener(PermissionActivity activity, ActionPopupWindow dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 用户点击同意后才正式初始化app
        if(BaseVolleyApplication.getInstance()!=null){
            ((ModelApplication)BaseVolleyApplication.getInstance()).initMain();
        }
        // Consent is written before moving on, so the permission check afterwards goes straight to
        // the splash screen.
        Preference.getInstance().writeIsPermission(true);
        dialog.dismiss();
        // Dismissing and then starting the splash activity mirrors the agree path, so both buttons
        // lead to the same state.
        activity.startSplashActivity();
    }
}

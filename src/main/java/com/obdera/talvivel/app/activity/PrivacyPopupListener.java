/*
 * Replaces the first privacy popup with a second one when the user clicks, reusing the given host
 * activity and anchor layout.
 */
package com.obdera.talvivel.app.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class PrivacyPopupListener implements View.OnClickListener {

    final PermissionActivity activity;
    final ActionPopupWindow dialog;
    final FragmentActivity fragmentActivity;
    final LinearLayout layout;

    PrivacyPopupListener(PermissionActivity activity, ActionPopupWindow dialog, FragmentActivity fragmentActivity, LinearLayout layout) {
        this.activity = activity;
        this.dialog = dialog;
        this.fragmentActivity = fragmentActivity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The current popup is dismissed before the second one is shown, so only one privacy popup
        // is on screen.
        dialog.dismiss();
        activity.showAgainPrivacyPopWindow(fragmentActivity, layout);
    }
}

package com.obdera.talvivel.app.activity;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click handler of the user-agreement link in the first privacy popup of PermissionActivity: shows the user agreement (the app's asset service.html, the page ServiceTermsActivity
 * loads too) in the open-agreement popup, as PrivacyPopupClickListener does with the privacy policy.
 */
class AgreementPopupClickListener implements View.OnClickListener {

    final PermissionActivity activity;
    final LinearLayout layout;

    AgreementPopupClickListener(PermissionActivity permissionActivity, LinearLayout linearLayout) {
        activity = permissionActivity;
        layout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        activity.showOpenPrivacyPopWindow(activity, layout, UserAgreementText.read(activity), "用户协议");
    }
}

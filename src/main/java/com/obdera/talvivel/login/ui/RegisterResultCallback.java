/*
 * Reports a login attempt made from RegisterActivity. Both outcomes hide the loading dialog, show
 * a LoginToast and finish the activity, and they differ only in the message text.
 */
package com.obdera.talvivel.login.ui;

import app.login.ui.LoginCallback;
import com.obdera.talvivel.login.ui.view.LoginToast;

class RegisterResultCallback implements LoginCallback {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.hideLoadingDialog();
        new LoginToast(activity, "登录失败，请手动登录").show();
        activity.finish();
    }

    @Override
    public void onSuccess() {
        activity.hideLoadingDialog();
        new LoginToast(activity, "登录成功").show();
        activity.finish();
    }
}

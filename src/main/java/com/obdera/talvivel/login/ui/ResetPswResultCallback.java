/*
 * Handles the server reply to a password change request sent from ResetPswActivity.
 */
package com.obdera.talvivel.login.ui;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;
import app.login.ui.LoginUtils;

class ResetPswResultCallback implements ResultCallback<String> {

    final ResetPswActivity activity;

    ResetPswResultCallback(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult<String> response) {
        // On success the toast uses the application context, so it is not tied to the activity
        // that finishes right after the logout. On failure the server message is shown and the
        // activity stays open.
        if (response.isSuccess()) {
            ToastUtils.showToast(BaseApplication.mContext, "修改成功");
            LoginUtils.logout();
            activity.finish();
        } else {
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}

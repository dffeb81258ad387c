/*
 * Handles the server reply for updating an existing user's information from VerificationActivity.
 */
package com.obdera.talvivel.login.ui;

import android.widget.Toast;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;

import org.simple.eventbus.EventBus;

class VerificationResultCallback implements ResultCallback {

    final VerificationActivity activity;

    VerificationResultCallback(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        // A null result, a failed request or missing data shows a fixed failure toast. Otherwise
        // an index 0 of "1" posts a success string under CONFIRM_OLD_USER_PASS and leaves the
        // screen, and any other value shows index 1's message in a toast.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            Toast.makeText(activity.activity, "更新用户信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String msg = (String) result.getData().get(1);
        if ("1".equals(result.getData().get(0))) {
            EventBus.getDefault().post("更新老用户信息成功", "CONFIRM_OLD_USER_PASS");
            activity.onBackPressed();
        } else {
            ToastUtils.showToast(activity.activity, msg);
        }
    }
}

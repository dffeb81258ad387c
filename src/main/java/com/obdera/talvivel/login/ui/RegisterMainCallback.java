/*
 * Handles the server reply for the phone number entered in RegisterMainActivity and routes the
 * user onward.
 */
package com.obdera.talvivel.login.ui;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;

class RegisterMainCallback implements ResultCallback {

    final RegisterMainActivity activity;

    RegisterMainCallback(RegisterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        activity.hideLoadingDialog();
        // The data list is read by position. If index 0 is anything other than "1", index 1 is
        // shown in a failure toast. Otherwise an index 2 of "1" sends phoneNum to
        // DirectLoginActivity, and any other value sends it to RegisterExecuteActivity.
        if (result.isSuccess() && result.getData() != null) {
            if ("1".equals(result.getData().get(0))) {
                if (result.getData().get(2).equals("1")) {
                    DirectLoginActivity.start(activity, activity.phoneNum);
                } else {
                    RegisterExecuteActivity.start(activity, activity.phoneNum);
                }
            } else {
                ToastUtils.showToast(activity, "请求失败 " + result.getData().get(1));
            }
        } else {
            ToastUtils.showToast(activity, "请求失败");
        }
    }
}

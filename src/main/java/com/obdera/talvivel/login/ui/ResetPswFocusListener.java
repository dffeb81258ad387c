/*
 * Checks the typed old password when a watched field gains focus, and enables or disables the
 * reset button to match.
 */
package com.obdera.talvivel.login.ui;

import android.text.TextUtils;
import android.view.View;

import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import lib.core.user.data.UserAccount;
import common.module.auth.platform.session.AccountStore;

class ResetPswFocusListener implements View.OnFocusChangeListener {

    final ResetPswActivity activity;

    ResetPswFocusListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // If the trimmed input is empty, only a prompt toast is shown, and the button's
            // clickable state stays as it was.
            if (TextUtils.isEmpty(activity.oldPswEdit.getText().toString().trim())) {
                ToastUtils.showToast(activity, "请输入原密码");
            } else {
                UserAccount userInfo = null;
                // A lookup exception is printed, and the case is then treated the same as a
                // missing account.
                try {
                    userInfo = AccountStore.getAccount(PageExtra.getUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a stored, non-empty password that differs from the trimmed input blocks the
                // button. With no account or no stored password the comparison is skipped, and the
                // button stays clickable.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getUserPsw())) {
                        if (!activity.oldPswEdit.getText().toString().trim().equals(userInfo.getUserPsw())) {
                            ToastUtils.showToast(activity, "原密码输入错误");
                            activity.resetButton.setClickable(false);
                        } else {
                            activity.resetButton.setClickable(true);
                        }
                    } else {
                        activity.resetButton.setClickable(true);
                    }
                } else {
                    activity.resetButton.setClickable(true);
                }
            }
        }
    }
}

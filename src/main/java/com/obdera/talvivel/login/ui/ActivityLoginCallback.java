/*
 * Implements the same LoginView contract as the fragment callback, but for a LoginBaseActivity.
 * showUser maps a failed result's code to a default message and opens SMS verification for the
 * multi-device codes; any exception along the way is printed rather than thrown. On success,
 * saveUser hands the user to the activity, saves the session, closes the dialog and ends the
 * activity with a result, in that order.
 */
package com.obdera.talvivel.login.ui;

import com.obdera.talvivel.estudy.activity.SmsVerificationActivity;
import com.obdera.talvivel.login.model.entity.User;

import common.module.auth.platform.session.AccountStore;
import app.login.ui.LoginView;

class ActivityLoginCallback implements LoginView {

    final LoginBaseActivity activity;

    ActivityLoginCallback(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUser(User user) {
        activity.hideLoadingDialog();
        try {
            if (user == null) {
                // A null result passes an empty server message along with the generic login-failed
                // default.
                activity.showMessage("", "登录失败");
            } else {
                String code = user.getCode();
                String msg = user.getMsg();
                if ("-4".equals(code)) {
                    activity.showMessage(msg, "密码错误，请检查后重试");
                } else if ("-1".equals(code)) {
                    activity.showMessage(msg, "密码错误，请检查后重试");
                } else if ("-5".equals(code)) {
                    activity.showMessage(msg, "用户名错误，请检查后重试");
                } else if ("-14".equals(code)) {
                    activity.showMessage(msg, "账号被锁定，请联系客服解锁账号");
                } else if ("-12".equals(code)) {
                    activity.showMessage(msg, "账号已在多设备登录");
                    // The activity itself serves as the context for starting SMS verification with
                    // the account's user name.
                    SmsVerificationActivity.start(activity, user.getUserName());
                } else if ("-18".equalsIgnoreCase(code)) {
                    activity.showMessage(msg, "账号已在多设备登录");
                    SmsVerificationActivity.start(activity, user.getUserName());
                } else if ("-19".equals(code)) {
                    activity.showMessage(msg, "登录失败");
                } else {
                    activity.showMessage(msg, "登录失败");
                }
            }
        } catch (Exception e) {
            // Failures from the dialog calls or from starting verification stop here, so the login
            // screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void saveUser(User user) {
        // onLoginSuccess runs before the session is saved, and closeWithResult comes last, after
        // the dialog is gone.
        activity.onLoginSuccess(user);
        AccountStore.saveSession(user);
        activity.hideLoadingDialog();
        activity.closeWithResult();
    }

    @Override
    public void hideLoading() {
        activity.hideLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void showError(String message) {
        activity.hideLoadingDialog();
        activity.showMessage(message, "登录失败");
    }
}

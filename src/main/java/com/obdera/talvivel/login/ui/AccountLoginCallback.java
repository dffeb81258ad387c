/*
 * Turns login results into screen actions for a LoginAccountFragment through the LoginView
 * callbacks. Each callback except showWarning starts by dismissing the fragment's loading dialog.
 * showUser maps a failed result's code to a default message, and for the multi-device codes it
 * also opens SMS verification. saveUser stores the user's session and profile in several static
 * stores and then announces the login on the default EventBus.
 */
package com.obdera.talvivel.login.ui;

import com.obdera.talvivel.app.PushPreferences;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.estudy.activity.SmsVerificationActivity;
import com.obdera.talvivel.login.model.entity.User;

import org.simple.eventbus.EventBus;

import common.module.auth.platform.session.AccountStore;
import login.event.LoginEvent;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;
import app.version.VersionCodeRecorder;

class AccountLoginCallback implements LoginView {
    /**
     * The fragment whose dialogs, context and arguments every callback uses.
     */
    final LoginAccountFragment fragment;

    AccountLoginCallback(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showUser(User user) {
        fragment.dismissLoadingDialog();
        // A null result has no code to read, so it shows a dialog with the generic retry text.
        if (user == null) {
            fragment.showMessageDialog("登录失败，请检查后重试");
        } else {
            String code = user.getCode();
            String msg = user.getMsg();
            // The server message is passed together with a default text chosen by code. For
            // example, code "-5" pairs msg with the wrong-username text, and an unmatched code
            // such as "-7" falls to the final branch.
            if ("-4".equals(code)) {
                fragment.showMessage(msg, "密码错误，请检查后重试");
            } else if ("-1".equals(code)) {
                fragment.showMessage(msg, "密码错误，请检查后重试");
            } else if ("-5".equals(code)) {
                fragment.showMessage(msg, "用户名错误，请检查后重试");
            } else if ("-14".equals(code)) {
                fragment.showMessage(msg, "账号被锁定，请联系客服解锁账号");
            } else if ("-12".equals(code)) {
                fragment.showMessage(msg, "账号已在多设备登录");
                // Besides the message, the account's user name goes to the SMS verification
                // screen.
                SmsVerificationActivity.start(fragment.context, user.getUserName());
            } else if ("-18".equalsIgnoreCase(code)) {
                fragment.showMessage(msg, "账号已在多设备登录");
                SmsVerificationActivity.start(fragment.context, user.getUserName());
            } else if ("-19".equals(code)) {
                fragment.showMessage(msg, "登录失败");
            } else {
                fragment.showMessage(msg, "登录失败");
            }
        }
    }

    @Override
    public void saveUser(User user) {
        fragment.dismissLoadingDialog();
        if (user == null) {
            fragment.showMessageDialog("登录失败，请检查后重试");
        } else {
            LoginUtils.startWatchDog();
            AccountStore.saveSession(user);
            PageExtra.setLogin(true);
            PageExtra.setSid(user.getSid());
            // The uid must be set before the two Preference writes below, because they key the
            // avatar URL and full name by PageExtra.getUid().
            PageExtra.setUid(user.getUid());
            PageExtra.setSex(user.getSex());
            PageExtra.setNickName(user.getNickName());
            VersionCodeRecorder.recordVersionCode();
            PushPreferences preferences = PushPreferences.getInstance();
            preferences.saveUid(user.getUid());
            PageExtra.setUserName(user.getUserName());
            Preference.getInstance().writeImageUrl(PageExtra.getUid(), user.getImgurl());
            Preference.getInstance().writeFullName(PageExtra.getUid(), user.getFullName());
            LoginUtils.collectLoginInfo(user.getUid(), user.getUserName());
            AnalyticsTracker.identifyUser(user.getUid(), user.getUserName());
            EventBus bus = EventBus.getDefault();
            LoginEvent event = new LoginEvent();
            event.setLoggedIn(true);
            // Subscribers on "tag_login_and_logout" receive a LoginEvent with loggedIn set to
            // true.
            bus.post(event, "tag_login_and_logout");
            // The fragment must have arguments, since getArguments() is dereferenced here. A
            // non-null "fromTag" value is re-posted as its own event under "EVENT_BUS_SUCCESS".
            if (fragment.getArguments().getString("fromTag") != null) {
                EventBus.getDefault().post(fragment.getArguments().getString("fromTag"), "EVENT_BUS_SUCCESS");
            }
        }
    }

    @Override
    public void hideLoading() {
        fragment.dismissLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        // The given text becomes the loading dialog's message. hideLoading or any result callback
        // closes the dialog again.
        fragment.showLoadingDialog(message);
    }

    @Override
    public void showError(String message) {
        fragment.dismissLoadingDialog();
        // Errors reuse the message path, with the generic login-failed text as the default.
        fragment.showMessage(message, "登录失败");
    }
}

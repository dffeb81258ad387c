/*
 * Receives phone-login results for LoginPhoneFragment and turns them into UI feedback or a stored
 * session. On failure, showUser maps the server result code to an error dialog. On success,
 * saveUser persists the account, fills the PageExtra session fields, records analytics and posts
 * two EventBus events. Every path except showWarning first dismisses the fragment's loading
 * indicator. showWarning instead reuses the loading display to show its message.
 */
package com.obdera.talvivel.login.ui;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.PushPreferences;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.login.model.entity.User;

import app.login.ui.LoginUtils;
import app.login.ui.LoginView;
import app.version.VersionCodeRecorder;
import login.event.LoginEvent;
import login.event.LoginUserBuilder;
import common.module.auth.platform.session.AccountStore;

import org.simple.eventbus.EventBus;

/**
 * 通用手机登录结果回调。
 */
class PhoneLoginCallback implements LoginView {

    final LoginPhoneFragment fragment;

    PhoneLoginCallback(LoginPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showUser(User user) {
        fragment.dismissLoading();
        // A null user has no code or message to read, so only a fixed failure text is shown
        // through showMessage.
        if (user == null) {
            fragment.showMessage("登录失败，请检查后重试");
            return;
        }
        String code = user.getCode();
        String msg = user.getMsg();
        // Each branch passes the server's msg along with a fixed text chosen by code, so "-14"
        // pairs msg with the account-locked text. "-4" and "-1" share the wrong-password text, and
        // "-12" and "-18" share the multi-device text. "-19" and any unmatched code share the
        // generic failure text.
        if ("-4".equals(code)) {
            fragment.showErrorDialog(msg, "密码错误，请检查后重试");
        } else if ("-1".equals(code)) {
            fragment.showErrorDialog(msg, "密码错误，请检查后重试");
        } else if ("-5".equals(code)) {
            fragment.showErrorDialog(msg, "用户名错误，请检查后重试");
        } else if ("-14".equals(code)) {
            fragment.showErrorDialog(msg, "账号被锁定，请联系客服解锁账号");
        } else if ("-12".equals(code)) {
            fragment.showErrorDialog(msg, "账号已在多设备登录");
        } else if ("-18".equalsIgnoreCase(code)) {
            fragment.showErrorDialog(msg, "账号已在多设备登录");
        } else if ("-19".equals(code)) {
            fragment.showErrorDialog(msg, "登录失败");
        } else {
            fragment.showErrorDialog(msg, "登录失败");
        }
    }

    @Override
    public void saveUser(User user) {
        fragment.dismissLoading();
        // The image and full-name writes below key on PageExtra.getUid(), which holds this user's
        // uid only after setUid has run, so the order matters.
        LoginUtils.startWatchDog();
        AccountStore.saveUser(user);
        PageExtra.setLogin(true);
        PageExtra.setSid(user.getSid());
        PageExtra.setUid(user.getUid());
        PageExtra.setSex(user.getSex());
        PageExtra.setNickName(user.getNickName());
        VersionCodeRecorder.recordVersionCode();
        PushPreferences.getInstance().saveUid(user.getUid());
        PageExtra.setUserName(user.getUserName());
        Preference.getInstance().writeImageUrl(PageExtra.getUid(), user.getImgurl());
        Preference.getInstance().writeFullName(PageExtra.getUid(), user.getFullName());
        LoginUtils.collectLoginInfo(user.getUid(),user.getUserName());
        AnalyticsTracker.identifyUser(user.getUid(), user.getUserName());
        LoginUserBuilder userEvent = new LoginUserBuilder();
        userEvent.setUser(user);
        // Subscribers on the EVENT_BUS_SUCCESS tag get the user wrapper first. A LoginEvent with
        // loggedIn true then goes to tag_login_and_logout.
        EventBus.getDefault().post(userEvent, "EVENT_BUS_SUCCESS");
        //登陆成功发送广播
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoggedIn(true);
        EventBus.getDefault().post(loginEvent, "tag_login_and_logout");
    }

    @Override
    public void hideLoading() {
        fragment.dismissLoading();
    }

    @Override
    public void showWarning(String message) {
        fragment.showLoading(message);
    }

    @Override
    public void showError(String message) {
        fragment.dismissLoading();
        fragment.showErrorDialog(message, "登录失败");
    }
}

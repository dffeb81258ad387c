/*
 * Shared base for the login pages that maps BaseModelActivity's setup steps onto hooks:
 * parseArguments runs initIntentData and then initLayout, initViews runs findViews, and
 * initListeners runs setListeners and then loadData. It also closes the page with a result code
 * taken from the "login" extra and provides the loading dialog and toasts. After a successful
 * login it fills PageExtra and Preference, syncs web cookies and posts login events on the
 * EventBus.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.obdera.talvivel.app.PushPreferences;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.app.helper.WebCookieHelper;
import com.obdera.talvivel.login.model.entity.User;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.talvivel.login.ui.view.LoginToast;

import org.simple.eventbus.EventBus;

import login.event.LoginEvent;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;
import app.version.VersionCodeRecorder;
import app.upload.TokenRequester;

public class LoginBaseActivity extends BaseModelActivity {

    protected LoadingDialog loadingDialog;
    /**
     * Read from the "login" extra with a default of 0 and returned as the result code by
     * closeWithResult. For example, a page opened with login=2 finishes with result 2.
     */
    protected int loginType = 0;
    boolean scanToLogin = false;

    @Override
    protected void parseArguments() {
        initIntentData();
        initLayout();
    }

    @Override
    protected void initViews() {
        findViews();
    }

    @Override
    protected void initTheme() {

    }

    @Override
    protected void initListeners() {
        setListeners();
        loadData();
    }

    protected void findViews() {

    }

    protected void loadData() {

    }

    protected void initIntentData() {
        loginType = getIntent().getIntExtra(
                "login",
                0);
    }

    protected void initLayout() {

        // Subclasses that override initLayout without calling super skip this token request.
        TokenRequester.requestToken(this, "1");
    }

    protected void setListeners() {

    }

    protected void hideSoftInput() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(
                        Context.INPUT_METHOD_SERVICE));

        if (manager != null && getCurrentFocus() != null) {
            // 2 is InputMethodManager.HIDE_NOT_ALWAYS. Nothing happens when no view has focus.
            manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 2);

        }
    }

    protected void closeWithResult() {
        hideSoftInput();
        Intent i = new Intent();
        // The result Intent carries no data, so only the code tells the caller anything.
        setResult(loginType, i);
        finish();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the page with its result code, and the key event still goes to the
                // superclass afterwards.
                closeWithResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLoadingDialog(String msg) {
        if (msg == null || msg.length() == 0) msg = "正在登录，请稍候...";
        // Nothing is shown once the activity is finishing. An existing dialog is reused with the
        // new message.
        if (!this.isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.setMessage(msg);
                loadingDialog.setHorizontal(false);
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.setMessage(msg);
                loadingDialog.setHorizontal(false);
                loadingDialog.show();
            }
        }
    }

    /**
     * Initialized at construction, before parseArguments runs, so subclasses can pass it to their
     * views in initLayout.
     */
    protected LoginView listener = new ActivityLoginCallback(this);

    /**
     * 展示吐司，msg为空时展示errStatus
     */
    final void showMessage(String msg, String errStatus) {
        LoginToast bestToast = null;
        if (msg != null && msg.length() != 0) {
            bestToast = new LoginToast(this, msg);
            bestToast.show();
        } else {
            bestToast = new LoginToast(this, errStatus);
            bestToast.show();
        }
    }

    void onLoginSuccess(User user) {
        // A null user is ignored and no login state is recorded.
        if (user == null) return;
        LoginUtils.startWatchDog();
        PageExtra.setLogin(true);
        PageExtra.setSid(user.getSid());
        // The uid must be set before the Preference writes below, because they key the image URL
        // and full name by PageExtra.getUid().
        PageExtra.setUid(user.getUid());
        PageExtra.setSex(user.getSex());
        PageExtra.setNickName(user.getNickName());
        PageExtra.setUserName(user.getUserName());
        Preference.getInstance().writeUsername(user.getUserName());
        Preference.getInstance().writePassWord(user.getUserPsw());
        Preference.getInstance().writeImageUrl(PageExtra.getUid(), user.getImgurl());
        Preference.getInstance().writeFullName(PageExtra.getUid(), user.getFullName());
        WebCookieHelper.syncWebCookies(activity);
        LoginUtils.collectLoginInfo(user.getUid(), user.getUserName());
        AnalyticsTracker.identifyUser(user.getUid(), user.getUserName());
        // If the page was opened with a "fromTag" extra, that tag string itself is posted under
        // "EVENT_BUS_SUCCESS", ahead of the general login event.
        if (getIntent().getStringExtra("fromTag") != null) {
            EventBus.getDefault().post(getIntent().getStringExtra("fromTag"), "EVENT_BUS_SUCCESS");

        }
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoggedIn(true);
        EventBus.getDefault().post(loginEvent, "tag_login_and_logout");
        // A failure while saving the push uid or recording the version code is only printed; all
        // the steps above have already been applied.
        try {
            PushPreferences.getInstance().saveUid(user.getUid());
            VersionCodeRecorder.recordVersionCode();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

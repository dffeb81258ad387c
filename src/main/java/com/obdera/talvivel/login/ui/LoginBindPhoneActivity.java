/*
 * Web page for binding a phone number to an account, shown in the X5 web activity with its own
 * title bar and a JavaScript bridge named "JavaScriptInterface". createTitleBar reads the title,
 * user and origin from the intent and builds the page URL, so getTitleText, initData and getUrl
 * depend on it having run. Static setters hold a login callback and a handler shared by every
 * instance. onLoginResult turns a login result into view updates.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.WebTitleBarView;
import com.obdera.talvivel.login.model.entity.User;
import com.obdera.web.X5JSWebActivity;

import app.login.api.LoginApi;
import app.login.model.LoginRequestBuilder;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;

/**
 * 绑定手机页面
 */
public class LoginBindPhoneActivity extends X5JSWebActivity {

    private String title;
    /**
     * Static, so a value set through setCallback stays after the page closes and is seen by any
     * later instance.
     */
    static LoginView callback;
    static Handler handler;
    User user;
    private String url;
    String  from;
    public static LoginRequestBuilder mFactory;

    public static void setCallback(final LoginView loginView) {
        callback = loginView;
    }

    public static void setHandler(Handler hanler) {
        handler = hanler;
    }

    public static void start(Context context, String title, User user, String from) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    /**
     * Steps back through the web view's history first and closes the page only when there is no
     * history left.
     */
    final void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public TitleBar createTitleBar() {
        WebTitleBarView titleBarView = new WebTitleBarView(this);
        title = getIntent().getStringExtra("title");
        user = (User) getIntent().getSerializableExtra("user");
        from = getIntent().getStringExtra("from");
        String urlBase = AppConfig.getInstance().getProperties().getProperty("memberapi");
        // The memberapi base from AppConfig plus the bind path, with the user's uid as a query
        // parameter; a uid of 42 ends the URL with ?uid=42.
        url = urlBase + "/mobilewap/wap/bangding/bindMobile.shtm?uid=" + user.getUid();
        titleBarView.closeView.setOnClickListener(new BindPhoneFinishListener(this));
        titleBarView.getRightView().setOnClickListener(new BindPhoneBackListener(this));
        return titleBarView;
    }

    @Override
    protected String getJsInterfaceName() {
        return "JavaScriptInterface";
    }

    @Override
    protected void initData() {
        titleBar.getTitleView().setText(title);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void initViews() {
        initJsInterface();
    }

    private void initJsInterface() {
        simpleJavaScriptFunction = new BindPhoneJsBridge(this, webView);
    }

    /**
     * 登录业务处理结果，界面更新
     */
    final void onLoginResult(User user, LoginView mView) {
        mView.hideLoading();
        // storeUserId posts the offline time for this uid through LoginApi before the result code
        // is examined.
        storeUserId(user);
        String code = user.getCode();
        // Only "0" counts as success and saves the user, the login count and the account name.
        // "-12", "-18" and every other code show the user instead.
        switch (code) {
            // 登陆成功
            case "0":
                mView.saveUser(user);
                // 记录判断用户登录次数
                LoginUtils.requestLoginTimes();
                // 保存当前登录账号
                Preference.getInstance().setLoginAcc(user.getUserName());
                break;

            case "-12":
            case "-18":
                mView.showUser(user);
                break;

            default:
                mView.showUser(user);
                break;
        }
    }

    private void storeUserId(User user) {
        LoginApi.postOfflineTime(user.getUid());
    }
}

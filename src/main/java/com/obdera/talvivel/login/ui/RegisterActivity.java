/*
 * Web registration page for the REGISTER_WEB URL, with a JavaScript bridge and a message handler
 * that each hold this activity. finishActivity reports the registered user's id, phone and name to
 * the statistics agent and builds a registration info provider. It then logs in with those same
 * values through LoginPresenter. showLoadingDialog and hideLoadingDialog manage the one loading
 * dialog used during that login.
 */
package com.obdera.talvivel.login.ui;

import android.os.Handler;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.web.X5JSWebActivity;
import lib.core.user.data.UserAccount;
import app.request.UserRegistInfoProvider;
import stats.StatsAgent;
import app.login.wechat.LoginPresenter;
import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;

/**
 * Web registration page. The JavaScript bridge and RegisterMessageHandler both hold a reference to this
 * activity.
 */
public class RegisterActivity extends X5JSWebActivity {

    static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * 手机号
     */
    String mobilePhone;
    /**
     * 用户名
     */
    String userName;
    /**
     * 用户id
     */
    String uid;

    String sessionKey;

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected String getUrl() {
        LoginRequestBuilder builder =LoginRequestBuilder.getInstance();
        return builder.getRequestUrl(LoginType.REGISTER_WEB);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        simpleJavaScriptFunction = new RegisterJsBridge(this,webView);
    }

    @Override
    protected String getJsInterfaceName() {
        return "JavaScriptInterface";
    }

    /**
     * Created along with the activity and given this instance.
     */
    Handler handler = new RegisterMessageHandler(this);

    /**
     * 上报注册信息并登录
     *
     */
    protected  void finishActivity() {
        showLoadingDialog();
        // Any failure while reporting or building the info provider is only logged, so the login
        // below still runs.
        try {
            StatsAgent.registerUser(uid, mobilePhone, userName);
            new UserRegistInfoProvider(uid,userName);
        } catch (Exception e) {
            Logger.error("login_tag", TAG +"loginFromNet: "+ e);
        }
        UserAccount info = new UserAccount();
        info.setUid(uid);
        info.setMobilePhone(mobilePhone);
        info.setUserName(userName);
        LoginPresenter presenter = new LoginPresenter(new RegisterResultCallback(this));
        // The result of the login goes to RegisterResultCallback, which holds this activity.
        presenter.login(info);
    }

    /**
     * Sets the field to null after dismissing, so a later showLoadingDialog creates and shows a
     * new dialog.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoadingDialog() {
        // Works only when no dialog is held, so repeated calls do not stack dialogs or reset the
        // message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在登录，请稍候...");
            loadingDialog.setHorizontal(false);
            loadingDialog.show();
        }
    }

    private LoadingDialog loadingDialog;
}

/*
 * Account-and-password login page that places an AccountLoginView and a LoginPlatformView in the
 * shared phone-login layout. initLayout builds both views with the base listener and findViews
 * attaches them, so initLayout must run first. The platform view's selector check state is relayed
 * to the account view, and activity results are passed to the platform view. The page closes
 * itself once a login is recorded.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.view.AccountLoginView;
import com.obdera.talvivel.login.ui.view.LoginPlatformView;
import com.talrivel.talvivel.R;

import app.login.wechat.SelectorCheckListener;
import app.login.ui.LoginUtils;

/**
 * 登录页面--账号登录
 */

public class LoginAccountActivity extends LoginBaseActivity implements
        View.OnClickListener, SelectorCheckListener {

    private AccountLoginView accountView;
    private LoginPlatformView platformView;

    private RelativeLayout phoneLayout;
    private RelativeLayout platformLayout;
    private ImageView backButton;
    private ImageView iconView;

    /**
     * The one-argument overload sends no "scanToLogin" extra, so initLayout reads the default of
     * false.
     */
    public static void start(Context context, boolean scanToLogin) {
        Intent intent = new Intent(context, LoginAccountActivity.class);
        intent.putExtra("scanToLogin", scanToLogin);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void findViews() {

        phoneLayout = (RelativeLayout) findViewById(R.id.rl_login_phone);
        platformLayout = (RelativeLayout) findViewById(R.id.rl_login_platform);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        phoneLayout.addView(accountView);
        platformLayout.addView(platformView);

        iconView.setFocusable(true);
        iconView.setFocusableInTouchMode(true);

        findViewById(R.id.tv_register).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Left empty, so loginType is never read from the intent and closeWithResult reports result
     * code 0.
     */
    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initLayout() {
        // Does not call super, so the base token request is skipped here. scanToLogin is read
        // before the views are built.
        scanToLogin = getIntent().getBooleanExtra("scanToLogin", false);
        setContentView(R.layout.login_activity_login_phone);

        accountView = new AccountLoginView(activity, listener);
        platformView = new LoginPlatformView(activity, listener, true);
        platformView.setOnLoginCheckIsSelectorListener(this);
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(this);
        accountView.getTvLoginService().setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the platform view after the base handling.
        platformView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckIsSelector(boolean isCheck) {
        accountView.setOnIsCheck(isCheck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                closeWithResult();
                break;
            case R.id.tv_login_service:
                // The login-service link on the account view switches to the phone login page.
                LoginPhoneActivity.start(activity);
                break;
            case R.id.tv_register:
                LoginUtils.goToRegister(activity);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PageExtra.isLogin()) {
            // Uses finish() rather than closeWithResult, so no result code is set on this path.
            this.finish();
        }
    }

}

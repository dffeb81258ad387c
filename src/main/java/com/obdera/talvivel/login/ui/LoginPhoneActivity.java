/*
 * Phone-number login screen. It hosts a phone login view and a third-party platform login view,
 * each added into its own container. parseArguments reads the scan flag and builds both views.
 * initViews then adds them to the layout, so it depends on that order. The platform view reports
 * its agreement-check state through onCheckIsSelector, which forwards it to the phone view.
 * Activity results are passed on to the platform view, and the screen closes on resume once the
 * user is logged in.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.view.LoginPlatformView;
import com.obdera.talvivel.login.ui.view.PhoneLoginView;
import com.talrivel.talvivel.R;
import app.login.wechat.SelectorCheckListener;
import app.login.ui.LoginEventTracker;

public class LoginPhoneActivity extends LoginBaseActivity implements View.OnClickListener,SelectorCheckListener{

    private ImageView backButton;
    private ImageView iconView;
    private RelativeLayout phoneContainer;
    private PhoneLoginView phoneLoginView;
    private LoginPlatformView  platformLoginView;
    private RelativeLayout platformContainer;
    private boolean scanToLoginExtra=false;

    /**
     * 启动手机登录界面
     *
     * @param from 登录入口 from
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.putExtra("fromTag", from);
        context.startActivity(intent);
        LoginEventTracker.trackSmsQuickVerify();
    }

    /**
     * 启动手机登录界面
     *
     * @param loginType 登录入口
     */
    public static void start(Context context, int loginType) {
        // Unlike the other two overloads, this one records no tracking event. The entry type goes
        // under the "login" extra.
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.putExtra("login", loginType);
        context.startActivity(intent);
    }

    /**
     * 启动手机登录界面
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginPhoneActivity.class));
        LoginEventTracker.trackSmsQuickVerify();
    }

    @Override
    protected void initViews() {
        phoneContainer = (RelativeLayout) findViewById(R.id.rl_login_phone);
        platformContainer = (RelativeLayout) findViewById(R.id.rl_login_platform);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        phoneContainer.addView(phoneLoginView);
        platformContainer.addView(platformLoginView);

        iconView.setFocusable(true);
        iconView.setFocusableInTouchMode(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // When loginType equals 66698, the login button's label becomes the register text. The
        // null checks stop a crash if the view or its button is missing.
        if (loginType == 66698 && phoneLoginView != null && phoneLoginView.getBtnLogin() != null) {
            phoneLoginView.getBtnLogin().setText("注册");
        }
    }

    @Override
    protected void initPresenters() {
        super.initPresenters();
    }


    @Override
    protected void parseArguments() {
        setContentView(R.layout.login_activity_login_phone);
        // Defaults to false when the extra is absent. The value is copied into the inherited
        // scanToLogin field and also given to the phone view.
        scanToLoginExtra = getIntent().getBooleanExtra("scanToLogin", false);
        scanToLogin=scanToLoginExtra;
        phoneLoginView = new PhoneLoginView(activity, listener);
        phoneLoginView.setIsScan(scanToLoginExtra);
        platformLoginView = new LoginPlatformView(activity, listener, true);
        // Lets the platform view tell this activity when its check state changes. See
        // onCheckIsSelector.
        platformLoginView.setOnLoginCheckIsSelectorListener(this);
    }

    @Override
    protected void initTheme() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handling, so the platform login view can handle results of
        // activities started on its behalf.
        platformLoginView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckIsSelector(boolean select) {
        phoneLoginView.setOnIsCheck(select);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:closeWithResult(); break;
            // The account-login screen gets the same scan flag this screen was opened with.
            case R.id.tv_login_account: LoginAccountActivity.start(this,scanToLoginExtra);break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // A login finished elsewhere closes this screen on return.
        if (PageExtra.isLogin()) {
            finish();
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}

/*
 * The registration start screen. The user enters a phone number in a reused phone-login view and
 * must tick the agreement in the platform view. On "next", the number is checked through LoginApi
 * while a blocking loading dialog is shown. The views are built in parseArguments, attached in
 * initViews and wired in initTheme, so that order must hold. phoneNum carries the trimmed input
 * from the click handler to requestVerifyCode.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.talvivel.login.ui.view.LoginPlatformView;
import com.obdera.talvivel.login.ui.view.PhoneLoginView;
import com.talrivel.talvivel.R;

import app.login.api.LoginApi;
import login.event.LoginPromptTexts;
import app.login.wechat.SelectorCheckListener;
import app.login.ui.LoginEventTracker;
import app.login.ui.LoginUtils;

/**
 * 注册方式选择
 */
public class RegisterMainActivity extends BaseModelActivity implements View.OnClickListener, SelectorCheckListener {

    private RelativeLayout phoneLayout;
    private PhoneLoginView loginPhoneView ;
    private LoginPlatformView platformView;
    protected LoadingDialog loadingDialog;
    private ImageView backButton;
    /**
     * Starts false, so "next" is refused until the platform view reports a tick through
     * onCheckIsSelector.
     */
    private boolean agreementChecked ;

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RegisterMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_login_phone);
        RelativeLayout platformLayout = (RelativeLayout) findViewById(R.id.rl_login_platform);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);

        // Both views come from parseArguments. If that has not run first, they are null and
        // addView throws.
        phoneLayout.addView(loginPhoneView);
        platformLayout.addView(platformView);

        // Switches the shared layout to registration mode by hiding the account-login link and
        // showing the title.
        findViewById(R.id.tv_login_account).setVisibility(View.GONE);
        findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTheme() {
        backButton.setOnClickListener(this);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initPresenters() {
        super.initPresenters();
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.login_activity_login_phone);
        loginPhoneView = new PhoneLoginView(activity, null);
        // The phone-login button is relabelled as "next" and routed to this activity's onClick.
        loginPhoneView.getBtnLogin().setText("下一步");
        loginPhoneView.getBtnLogin().setOnClickListener(this);
        // The verification-code row is hidden because no code is entered on this screen.
        loginPhoneView.findViewById(R.id.ll_ver).setVisibility(View.GONE);
        loginPhoneView.setRegister(true);

        platformView = new LoginPlatformView(activity, null,true);
        platformView.setOnLoginCheckIsSelectorListener(this);
        platformView.hideLayouts();
    }

    public void hideLoadingDialog() {
        // Nulling the field after dismissing makes the next showLoadingDialog build a fresh
        // dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The tick is checked before tracking or validation, so an unticked agreement
                // sends no tracking event.
                if (!agreementChecked){
                    ToastUtils.showText(activity, "请勾选使用协议");
                    return;
                }
                LoginEventTracker.trackRegisterNext();
                // If the view or its field is missing, phoneNum keeps its earlier value, which is
                // null on the first click, and that value is validated.
                if (loginPhoneView!=null && loginPhoneView.getEtLoginPhoneNum()!=null) {
                    phoneNum = loginPhoneView.getEtLoginPhoneNum().getText().toString().trim();
                }
                boolean phoneNumber = LoginUtils.isPhoneNumber(phoneNum);
                if (!phoneNumber) {
                    ToastUtils.showToast(this, LoginPromptTexts.invalidPhone);
                    return;
                }
                // Only a number that passes isPhoneNumber reaches the network call.
                requestVerifyCode();
                break;
            case R.id.iv_back_btn:
                onBackPressed();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the screen resumes with a login already recorded in PageExtra, it leaves
        // through onBackPressed.
        if (PageExtra.isLogin()){
            onBackPressed();
        }
    }

    @Override
    public void onCheckIsSelector(boolean isCheck) {
        agreementChecked = isCheck;
    }

    String phoneNum = null;

    private void requestVerifyCode() {
        // Empty text makes showLoadingDialog use its default wait text. RegisterMainCallback
        // receives the check result.
        showLoadingDialog("");
        LoginApi.checkPhoneNum(phoneNum,new RegisterMainCallback(this));
    }


    public void showLoadingDialog(String message) {
        // For example, both "" and null become the default please-wait text.
        if (message == null || message.length() == 0)
            message = "请稍候...";
        // A finishing activity gets no dialog, which avoids showing a window for a screen that is
        // closing.
        if (isFinishing()) {
            return;
        }
        // An existing dialog is reused with the new text. Either way, the dialog is set so the
        // user cannot cancel it.
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

        } else {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }
}

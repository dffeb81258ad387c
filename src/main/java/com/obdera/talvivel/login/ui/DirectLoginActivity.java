/*
 * Login page for signing in with an SMS code sent to a phone number passed by the caller. The
 * number comes from the "phoneNum" extra in initIntentData and is shown read-only. It is also
 * copied into the PhoneLoginView, which initLayout builds and findViews attaches. loadData
 * requests a code at once. The login button checks the number, the typed code and the phone stored
 * in Preference before handing off to AccountLoginController.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.login.ui.view.PhoneLoginView;
import com.talrivel.talvivel.R;

import login.event.LoginPromptTexts;
import app.login.wechat.AccountLoginController;
import app.login.ui.LoginUtils;
import app.login.ui.PhoneCheckPresenter;

/**
 * 登录页面--直接登录获取验证码
 */

public class DirectLoginActivity extends LoginBaseActivity implements View.OnClickListener {
    private String phoneNum = null;
    private PhoneLoginView phoneView;

    private RelativeLayout phoneLayout;
    private ImageView backButton;

    public static void start(Context context, String phone) {
        if (context == null)
            return;
        Intent intent = new Intent(context, DirectLoginActivity.class);
        intent.putExtra("phoneNum", phone);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void findViews() {
        ((TextView) findViewById(R.id.tv_phone_num)).setText(phoneNum);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_login_phone);

        backButton = (ImageView) findViewById(R.id.iv_back_btn);

        phoneLayout.addView(phoneView);


        findViewById(R.id.tv_login_account).setVisibility(View.GONE);
        phoneView.getEtLoginPhoneNum().setText(phoneNum);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Simulates a tap on the send-code view, so a code is requested as soon as the page loads,
        // under the same phone-format check as a real tap.
        onClick(findViewById(R.id.tv_message_state));
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        phoneNum = getIntent().getStringExtra("phoneNum");
    }

    @Override
    protected void initLayout() {
        // Does not call super, so the base token request is not made on this page. The form's own
        // phone-entry row is hidden because the number is fixed.
        setContentView(R.layout.login_activity_login_phone);
        findViewById(R.id.iv_icon).setVisibility(View.GONE);
        findViewById(R.id.rl_phone_num).setVisibility(View.VISIBLE);
        phoneView = new PhoneLoginView(activity, listener);
        phoneView.findViewById(R.id.ll_phone_num).setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(this);
        phoneView.findViewById(R.id.tv_message_state).setOnClickListener(this);
        phoneView.findViewById(R.id.btn_login).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                closeWithResult();
                break;
            case R.id.btn_login:

                // The checks run in order and each stops at its first failure: phone format, a
                // non-empty code, the phone matching Preference.readLoginVerPhone, then
                // PhoneLoginView.checkVerCode.
                if (!LoginUtils.isPhoneNumber(phoneNum)) {
                    if (listener != null) {
                        listener.showError(LoginPromptTexts.invalidPhone);
                    }
                    return;
                }

                String verCode = phoneView.getEtLoginVer().getText().toString();
                if (TextUtils.isEmpty(verCode)) {

                    if (listener != null) {
                        listener.showError(LoginPromptTexts.wrongVerifyCode);
                    }
                    return;
                }

                String account = Preference.getInstance().readLoginVerPhone();
                if (null == phoneNum || phoneNum.length() == 0 || !phoneNum.equals(account)) {
                    if (listener != null) {
                        listener.showError(LoginPromptTexts.phoneChanged);
                    }
                    return;
                }
                boolean check = PhoneLoginView.checkVerCode(verCode, phoneNum);
                if (check) {
                    AccountLoginController controller = new AccountLoginController(activity, listener);
                    // Logs in through loginWithUnionId with the phone number and 0 as its second
                    // argument; the controller is given this page's listener.
                    controller.loginWithUnionId(phoneNum, 0);
                } else {
                    if (listener != null) {
                        listener.showError(LoginPromptTexts.wrongVerifyCode);
                    }
                }
                break;
            case R.id.tv_message_state:
                if (!LoginUtils.isPhoneNumber(phoneNum)) {
                    if (listener != null) {
                        listener.showError(LoginPromptTexts.invalidPhone);
                    }
                    return;
                }
                // Sends the code with the NEW_TYPE check, then moves focus to the code field so
                // the user can type it straight away.
                phoneView.getPhoneChecker().checkPhoneAndSend(PhoneCheckPresenter.NEW_TYPE, phoneNum);
                phoneView.getEtLoginVer().requestFocus();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a login has been recorded, coming back to this page backs out of it.
        if (PageExtra.isLogin()) {
            this.onBackPressed();
        }
    }
}

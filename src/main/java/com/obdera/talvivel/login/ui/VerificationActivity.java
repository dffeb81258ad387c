/*
 * The SMS-code step for a phone number passed in the "phoneNum" extra. Opening the screen sends a
 * code at once, and submitting checks the entered code locally before asking the server to confirm
 * the user. initPresenters reads the number, initViews builds PhoneCheckPresenter on the state
 * text view, and initListeners runs the same click path as tapping that view, so the presenter and
 * number must be ready first. The local check hashes the input with a salt, compares it to the
 * digest saved in Preference, and rejects codes whose saved time has passed.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.WhiteBackTitleBarView;
import com.talrivel.talvivel.R;

import app.login.api.LoginApi;
import login.event.LoginPromptTexts;
import app.login.ui.LoginUtils;
import app.login.ui.PhoneCheckPresenter;
import app.login.ui.TimestampUtils;

/**
 * 手机验证码验证页面
 */
public class VerificationActivity extends BaseModelActivity implements View.OnClickListener {

    public static void start(Context context, String phoneNum) {
        Intent intent = new Intent(context, VerificationActivity.class);
        // The number travels in the "phoneNum" extra and is read back in initPresenters.
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }

    private EditText verCodeEdit;
    private String phoneNum = "";
    private TextView messageStateView;
    private TextView phoneNumView;
    private Button submitButton;
    private PhoneCheckPresenter smsPresenter;
    private ResultCallback verifyCallback = new VerificationResultCallback(this);

    @Override
    protected void initViews() {
        phoneNumView = (TextView) findViewById(R.id.tv_phone_num);
        messageStateView = (TextView) findViewById(R.id.tv_message_state);
        smsPresenter = new PhoneCheckPresenter(activity, messageStateView);
        submitButton = (Button) findViewById(R.id.btn_login);
        verCodeEdit = (EditText) findViewById(R.id.et_login_ver);
        verCodeEdit.setFocusable(true);
        verCodeEdit.setFocusableInTouchMode(true);
        // Shows whatever phoneNum holds at this point, which is "" unless initPresenters has
        // already run.
        phoneNumView.setText("" + phoneNum);
    }

    @Override
    protected void initListeners() {
        // Sends the first code on entry by reusing the click handler for the state view.
        onClick(messageStateView);
    }

    @Override
    protected void initTheme() {
        messageStateView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_message_state:

                // The number is validated before every send, including the automatic one on entry.
                boolean phoneNumber = LoginUtils.isPhoneNumber(phoneNum);
                if (!phoneNumber) {
                    ToastUtils.showToast(activity, LoginPromptTexts.invalidPhone);
                    return;
                }

                smsPresenter.checkPhoneAndSend(PhoneCheckPresenter.NEW_TYPE, phoneNum);
                // After the send is requested, focus moves to the code field so the user can type
                // it.
                verCodeEdit.requestFocus();
                break;
            case R.id.btn_login:// 登录按钮
                if (verCodeEdit.getText().toString() == null || verCodeEdit.getText().toString().length() == 0) {
                    ToastUtils.showToast(activity, LoginPromptTexts.wrongVerifyCode);
                    return;
                } else {
                    // The number saved with the last code must equal this screen's number. A code
                    // sent to a different number stops submission with the phone-changed prompt.
                    String tphoneNum = Preference.getInstance().readLoginVerPhone();
                    if (phoneNum == null || phoneNum.length() == 0 || !phoneNum.equals(tphoneNum)) {
                        ToastUtils.showToast(activity, LoginPromptTexts.phoneChanged);
                        break;
                    }
                    // Only a code that passes both the digest check and the expiry check reaches
                    // requestLogin.
                    if (checkNode(verCodeEdit.getText().toString().trim())) {
                        requestLogin();
                    } else {
                        ToastUtils.showToast(activity, LoginPromptTexts.wrongVerifyCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenters() {
        super.initPresenters();
        // Fills phoneNum from the extra that start put there.
        phoneNum = getIntent().getStringExtra("phoneNum");
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.login_activity_verification_layout);
        titleBar.getTitleView().setText("请输入验证码");
        titleBar.getLeftButton().setOnClickListener(new BackClickListener(this));
    }

    @Override
    public TitleBar createTitleBar() {
        return new WhiteBackTitleBarView(this);
    }

    private void requestLogin() {
        // verifyCallback, a VerificationResultCallback built at construction, receives the
        // server's reply.
        LoginApi.confirmOldUser(phoneNum, verifyCallback);
    }

    public boolean checkNode(String vnode) {
        String salt = getSalt();
        // The stored code is kept as the same salted digest, so the two digests are compared
        // directly.
        String node = DigestUtils.digest(vnode + salt);
        try {
            String vercode = Preference.getInstance().readLoginVerCode();
            if (StringUtils.isValid(vercode) && node.equals(vercode)) {
                // 验证是否过期
                String timestamp = Preference.getInstance().readLoginVerCodeTime();
                // The stored time acts as a deadline. With a stored 1200, now 1000 passes and now
                // 1300 fails, and equal times pass.
                long nowTime = Long.valueOf(TimestampUtils.currentDateTime());
                long codeTime = Long.valueOf(timestamp);
                if (nowTime > codeTime) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // A missing or non-numeric time makes Long.valueOf throw. The error is logged and the
            // code counts as wrong.
            Logger.error("VerificationActivity", tag + "checkNode: " + e.toString());
        }
        return false;
    }

    private String getSalt() {
        // the key of the SMS code digest, the same one PhoneLoginView checks the login message with
        String salt = "PRIVATE_KEY_PLACEHOLDER";
        return salt;
    }
}

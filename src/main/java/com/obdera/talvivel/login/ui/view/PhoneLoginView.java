/*
 * Phone-number login form with a verification code: it inflates fields for the phone and the code,
 * a send-code label, a login button, an account-login link and a clear icon, fills in the phone
 * saved in Preference and clears AccountStore. Tapping the send label checks the number, then
 * either lets PhoneCheckPresenter check and send (register mode) or calls LoginApi.checkPhoneNum.
 * Login needs the agreement flag set through setOnIsCheck, a valid phone, a non-empty code, the
 * phone matching the one stored with the code, and checkVerCode accepting the code; then
 * AccountLoginController logs in. Errors go to the LoginView callback when one is set.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.ClickUtil;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.login.ui.LoginAccountActivity;
import com.talrivel.talvivel.R;

import common.module.auth.platform.session.AccountStore;
import app.login.api.LoginApi;
import app.login.wechat.AccountLoginController;
import login.event.LoginPromptTexts;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;
import app.login.ui.PhoneCheckPresenter;
import app.login.ui.TimestampUtils;

public class PhoneLoginView extends ContextLayout implements View.OnClickListener {

    private EditText etLoginPhoneNum;
    EditText etLoginVer;
    private Button btnLogin;
    ImageView ivClear;
    public TextView tvMessageState;
    public TextView tvLoginAccount;
    String phoneNumber;
    PhoneCheckPresenter phoneChecker;
    /**
     * Passed on to LoginAccountActivity when the account-login link is tapped.
     */
    private boolean scan;
    /**
     * Starts false, so login is refused with a toast until setOnIsCheck(true) is called.
     */
    private boolean agreeChecked;
    /**
     * Picks the send-code path: true goes through PhoneCheckPresenter, false through sendVerCode.
     */
    private boolean register = false;
    public View.OnFocusChangeListener focusChangeListener = new MessageFocusListener(this);
    LoginView callback;

    public PhoneLoginView(Context context, LoginView callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        init(this.context);
    }

    public Button getBtnLogin() {
        return btnLogin;
    }

    public PhoneCheckPresenter getPhoneChecker() {
        return phoneChecker;
    }

    public EditText getEtLoginPhoneNum() {
        return etLoginPhoneNum;
    }

    public EditText getEtLoginVer() {
        return etLoginVer;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                if (!agreeChecked) {
                    ToastUtils.show(context, (CharSequence) "请勾选使用协议");
                    return;
                }
                phoneNumber = etLoginPhoneNum.getText().toString().trim();
                if (!LoginUtils.isPhoneNumber(phoneNumber)) {
                    if (callback != null) {
                        callback.showError(LoginPromptTexts.invalidPhone);
                    }
                    return;
                }
                // An empty code field shows the wrong-code error, with no digest check.
                if ((etLoginVer.getText().toString() != null && etLoginVer.getText().toString().length() != 0)) {
                    String phoneNumVer = Preference.getInstance().readLoginVerPhone();
                    // The number typed now must equal the phone stored with the code, so a code
                    // cannot be used for a different number.
                    if (phoneNumber != null && phoneNumber.length() != 0 && phoneNumber.equals(phoneNumVer)) {
                        if (checkVerCode(etLoginVer.getText().toString().trim(), etLoginPhoneNum.getText().toString().trim())) {
                            // The untrimmed field text is passed here, even though the checks
                            // above used the trimmed value.
                            new AccountLoginController(context, callback).loginWithUnionId(etLoginPhoneNum.getText().toString(), 0);
                        } else {
                            if (callback != null) {
                                callback.showError(LoginPromptTexts.wrongVerifyCode);

                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.showError(LoginPromptTexts.phoneChanged);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.showError(LoginPromptTexts.wrongVerifyCode);
                    }
                }
                break;

            case R.id.tv_login_account:
                LoginAccountActivity.start(context, scan);
                break;
            case R.id.tv_message_state:
                // The number is read and checked here as well, because this path does not pass
                // through the login branch.
                phoneNumber = etLoginPhoneNum.getText().toString().trim();
                if (!LoginUtils.isPhoneNumber(phoneNumber)) {
                    if (callback != null) {
                        callback.showError(LoginPromptTexts.invalidPhone);
                    }
                    return;
                }
                if (register) {
                    phoneChecker.checkPhoneAndSend(PhoneCheckPresenter.NEW_TYPE, phoneNumber);
                    // Moves focus to the code field once the presenter has been asked to send.
                    etLoginVer.requestFocus();
                } else {
                    sendVerCode();
                }
                break;
            case R.id.iv_login_usdel:
                etLoginPhoneNum.setText("");
                break;
            default:
                break;
        }
    }

    public void setIsScan(boolean scan) {
        this.scan = scan;
    }

    public void setOnIsCheck(boolean agreeChecked) {
        this.agreeChecked = agreeChecked;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_view_login_phone_account, null);
        etLoginPhoneNum = (EditText) view.findViewById(R.id.et_login_phone_num);
        etLoginVer = (EditText) view.findViewById(R.id.et_login_ver);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        ivClear = (ImageView) view.findViewById(R.id.iv_login_usdel);
        tvMessageState = view.findViewById(R.id.tv_message_state);
        tvLoginAccount = view.findViewById(R.id.tv_login_account);
        etLoginVer.setFocusable(true);
        etLoginVer.setFocusableInTouchMode(true);
        addView(view);
        // A failure reading the saved phone is only logged and leaves the field empty.
        try {
            etLoginPhoneNum.setText(Preference.getInstance().readLoginPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created after the views exist, because the presenter is given tvMessageState to update.
        phoneChecker = new PhoneCheckPresenter(context, tvMessageState);
    }

    protected void init(Context context) {
        initView(context);
        bindListeners();
        // The stored account state is cleared each time this view is built.
        AccountStore.clear();
    }

    private void sendVerCode() {
        if (callback != null) {
            callback.showWarning("请稍候...");
        }
        // The PhoneVerifyCallback holds this view so the response can update it.
        LoginApi.checkPhoneNum(phoneNumber, new PhoneVerifyCallback(this));
    }

    public void bindListeners() {
        btnLogin.setOnClickListener(this);
        tvMessageState.setOnClickListener(this);
        tvLoginAccount.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // The phone field's focus changes go to the shared MessageFocusListener instance.
        etLoginPhoneNum.setOnFocusChangeListener(focusChangeListener);
    }

    // 比对本地保存的验证码摘要，并检查验证码是否仍在有效期内
    public static boolean checkVerCode(String ver, String phone) {
        // The code is joined with the key from getPrivatKey and digested, then compared with the
        // stored digest. On a match, the stored time and the current time are parsed as longs, and
        // the code counts as valid while now is at most the stored time: stored 1000 and now 999
        // gives true, now 1001 gives false. A parse failure or any other exception returns false.
        String key = DigestUtils.digest(ver + getPrivatKey());
        try {
            String Ver = Preference.getInstance().readLoginVerCode();
            if (StringUtils.isNotEmpty(Ver) && key.equals(Ver)) {
                long time = Long.valueOf(Preference.getInstance().readLoginVerCodeTime());
                return Long.valueOf(TimestampUtils.currentDateTime()) <= time ? true : false;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static String getPrivatKey() {
        return "PRIVATE_KEY_PLACEHOLDER";
    }
}

/*
 * Completes registration for a phone number passed in the intent. It reuses the phone login layout
 * with the phone-number row hidden, the password row shown and the button relabelled to finish
 * registration. On that button, onClick checks, in order, that the number is valid, that a
 * verification code was entered, that the number matches the one saved when the code was
 * requested, and that the code matches. Only then does it log in with the number and the typed
 * password.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.login.ui.view.PhoneLoginView;
import com.talrivel.talvivel.R;
import app.login.wechat.PasswordLoginController;
import login.event.LoginPromptTexts;
import app.login.ui.LoginUtils;

public class RegisterExecuteActivity extends LoginBaseActivity implements View.OnClickListener{

    private String phoneNum;
    private PhoneLoginView phoneLoginView;
    private ImageView backButton;
    private RelativeLayout phoneContainer;

    /**
     * 跳转完成注册页
     * @param context
     * @param phoneNum
     */
    public static void start(Context context, String phoneNum) {
        // A null context returns without starting anything.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, RegisterExecuteActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        phoneContainer = (RelativeLayout) findViewById(R.id.rl_login_phone);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        phoneContainer.addView(phoneLoginView);
        findViewById(R.id.tv_login_account).setVisibility(View.GONE);
        findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        ((EditText)findViewById(R.id.et_login_phone_num)).setText(""+phoneNum);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Passes the message-state view to the phone view's click handler, so that handler runs
        // once as soon as the screen is set up.
        phoneLoginView.onClick(findViewById(R.id.tv_message_state));
    }

    @Override
    protected void initPresenters() {
        super.initPresenters();
        // phoneNum is read here, and initViews puts it into the phone field. initViews therefore
        // relies on this having run first.
        phoneNum=getIntent().getStringExtra("phoneNum");
    }


    @Override
    protected void parseArguments() {
        setContentView(R.layout.login_activity_login_phone);
        phoneLoginView = new PhoneLoginView(activity, listener);
        phoneLoginView.getBtnLogin().setText("完成注册");
        // The button's own click handling is replaced by this activity, so the check sequence in
        // onClick runs instead.
        phoneLoginView.getBtnLogin().setOnClickListener(this);
        phoneLoginView.findViewById(R.id.ll_phone_num).setVisibility(View.GONE);
        phoneLoginView.findViewById(R.id.ll_pwd).setVisibility(View.VISIBLE);
        phoneLoginView.setRegister(true);
    }

    @Override
    protected void initTheme() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (!LoginUtils.isPhoneNumber(phoneNum)) {
                    if(listener!=null){
                        listener.showError(LoginPromptTexts.invalidPhone);
                    }
                    return;
                }
                // A missing field, or an empty code, counts as a wrong verification code.
                if (phoneLoginView.getEtLoginVer() == null || phoneLoginView.getEtLoginVer().getText().toString() == null || phoneLoginView.getEtLoginVer().getText().toString().length() == 0) {
                    if(listener!=null){
                        listener.showError(LoginPromptTexts.wrongVerifyCode);
                    }
                    return;
                }
                // The typed code is only trusted for the number it was sent to. If phoneNum is
                // null, empty or different from the saved number, the user sees the phone-changed
                // message.
                String savePhoneNum = Preference.getInstance().readLoginVerPhone();
                if (phoneNum == null || phoneNum.length() == 0 || !phoneNum.equals(savePhoneNum)) {
                    if(listener!=null){
                        listener.showError(LoginPromptTexts.phoneChanged);
                    }
                    return;
                }
                // Checks the trimmed code against phoneNum. A mismatch shows the wrong-code
                // message and does not log in.
                boolean isCheck=PhoneLoginView.checkVerCode(phoneLoginView.getEtLoginVer().getText().toString().trim(),phoneNum);
                if (isCheck) {
                    EditText et_pwd= (EditText) phoneLoginView.findViewById(R.id.et_pwd);
                    new PasswordLoginController(listener).login(phoneNum,et_pwd.getText().toString());
                }else {
                    if(listener!=null){
                        listener.showError(LoginPromptTexts.wrongVerifyCode);
                    }
                }
                break;
            case R.id.iv_back_btn:onBackPressed();break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once logged in, the screen leaves through onBackPressed rather than finish.
        if (PageExtra.isLogin()) {
            onBackPressed();
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}

/*
 * Verifies the user by SMS code before changing the bound device. Tapping get-code asks the
 * presenter to send a code to userName. sendMsgSuccess then stores the returned token, disables
 * the button and starts the presenter's timer, which reports each tick through startCountDown and
 * the end through endCountDown. Tapping confirm sends the entered code with the stored token, and
 * removeEquipmentSuccess stops the timer and closes the screen. The timer is also cancelled in
 * onDestroy, so it stops driving this view once the activity is gone.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.view.SmsVerificationPhoneCode;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import study.contract.CountDownView;
import app.course.presenter.ChangeDevicePresenter;
import app.common.util.AppUtils;

/**
 * desc : 短信验证模块
 */

public class SmsVerificationActivity extends BasePresenterFragmentActivity<ChangeDevicePresenter> implements CountDownView, View.OnClickListener {

    private StudyTitleBarView studyTitleBar;
    private TextView sendSmsPhoneNumberTv, sendSmsConfirmTv, getVerificationCodeTv;
    private SmsVerificationPhoneCode phoneCodeView;
    /**
     * userName comes from the launching intent and is shown as the phone number. verificationToken
     * stays null until a code has been sent successfully.
     */
    private String userName, verificationToken;

    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, SmsVerificationActivity.class);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_sms_verification_layout);
        if (getIntent() != null) {
            userName = getIntent().getStringExtra("userName");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getLeftIcon().setOnClickListener(new SmsVerificationFinishClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.setTitleText(getResources().getString(R.string.e_study_sms_verification_title));
        sendSmsPhoneNumberTv = findViewById(R.id.study_sms_verification_send_sms_phone_number_tv);
        sendSmsConfirmTv = findViewById(R.id.study_sms_verification_send_sms_phone_number_confirm_tv);
        phoneCodeView = findViewById(R.id.study_sms_verification_phone_code);
        getVerificationCodeTv = findViewById(R.id.study_sms_verification_get_verification_number_tv);

        // The same userName string is the target the code is requested for, so the displayed
        // number and the target match.
        sendSmsPhoneNumberTv.setText(userName);
        sendSmsConfirmTv.setOnClickListener(this);
        getVerificationCodeTv.setOnClickListener(this);
    }

    @Override
    protected ChangeDevicePresenter createPresenter() {
        return new ChangeDevicePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(CacheException e) {

    }

    @Override
    public void showTips(String tips) {
        ToastUtils.show(this, tips);
    }

    @Override
    public void startCountDown(String currentTime) {
        // Each tick shows the remaining time with an " S" suffix, for example "59 S". The button
        // stays disabled until endCountDown.
        getVerificationCodeTv.setText(currentTime + " S");
    }

    @Override
    public void endCountDown() {
        getVerificationCodeTv.setText(getResources().getString(R.string.e_study_sms_verification_get_verification_number));
        // Clearing selected and re-enabling undoes what sendMsgSuccess set, so the user can ask
        // for a new code.
        getVerificationCodeTv.setSelected(false);
        getVerificationCodeTv.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_sms_verification_get_verification_number_tv://获取验证码
                presenter.requestVerifyCode(userName);
                break;
            case R.id.study_sms_verification_send_sms_phone_number_confirm_tv://确定
                String phoneCode = phoneCodeView.getPhoneCode();
                // Only an empty code is rejected locally; its length and content are left to the
                // presenter.
                if (TextUtils.isEmpty(phoneCode)) {
                    String hint = getResources().getString(R.string.e_study_sms_input_right_verification_code);
                    ToastUtils.show(this, hint);
                    return;
                }
                // The code is read again from the view rather than reusing phoneCode. The token is
                // whatever the last successful send stored.
                presenter.verifyAndChangeDevice(phoneCodeView.getPhoneCode(), verificationToken, userName);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelTimer();
    }

    @Override
    public void removeEquipmentSuccess() {
        ToastUtils.show(this, "设备更换成功,请重新登陆");
        presenter.cancelTimer();
        finish();
    }

    @Override
    public void hideDialogLoadingView() {
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void sendMsgError(String tips) {
        ToastUtils.show(this, tips);
        // A failed send restores the button the same way endCountDown does, so the user can retry
        // at once without waiting for a countdown.
        getVerificationCodeTv.setText(getResources().getString(R.string.e_study_sms_verification_get_verification_number));
        getVerificationCodeTv.setSelected(false);
        getVerificationCodeTv.setEnabled(true);
    }

    @Override
    public void sendMsgSuccess(String token, String tips) {
        verificationToken = token;
        ToastUtils.show(this, tips);
        // The button is disabled before the timer starts, so a second tap cannot request another
        // code while the countdown runs.
        getVerificationCodeTv.setSelected(true);
        getVerificationCodeTv.setEnabled(false);
        presenter.startTimer();
    }

    @Override
    public void showDialogLoadingView() {
        AppUtils.showLoadingDialog(this, "加载中...");
    }
}

/*
 * Fragment form of the account login page, using the same AccountLoginView and LoginPlatformView
 * as the activity version. initData uses the context saved in onAttach to build both views, and
 * initViews attaches them after setContentView, with the back button hidden. Login feedback
 * arrives through AccountLoginCallback, for which the fragment offers loading-dialog and toast
 * helpers. Activity results are passed to the platform view.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.login.ui.view.AccountLoginView;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.talvivel.login.ui.view.LoginPlatformView;
import com.obdera.talvivel.login.ui.view.LoginToast;
import com.talrivel.talvivel.R;

import app.login.wechat.SelectorCheckListener;
import app.login.ui.LoginEventTracker;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;

/**
 * 登录页面--账号登录
 */
public class LoginAccountFragment extends BaseModelFragment implements View.OnClickListener, SelectorCheckListener {

    private AccountLoginView accountView;
    private LoginPlatformView platformView;

    private RelativeLayout phoneLayout;
    private RelativeLayout platformLayout;
    private ImageView backButton;
    private ImageView iconView;

    /**
     * Set in onAttach and used by initData and by the dialog and toast helpers, so those must run
     * after attachment.
     */
    Context context;

    protected LoadingDialog loadingDialog;

    /**
     * Created when the fragment is constructed, so it already exists when initData hands it to the
     * views.
     */
    protected LoginView listener = new AccountLoginCallback(this);

    /**
     * 构建Fragment实例 initialize instance
     */
    public static LoginAccountFragment newInstance(String fromTag) {
        // Stores fromTag in the arguments for onClick to read later. Every call also records an
        // enter-register tracking event with a fixed tag.
        Bundle args = new Bundle();
        args.putString("fromTag", fromTag);
        LoginAccountFragment fragment = new LoginAccountFragment();
        fragment.setArguments(args);
        LoginEventTracker.trackEnterRegister("习题");
        return fragment;
    }

    private void initViews() {
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_login_phone);
        platformLayout = (RelativeLayout) findViewById(R.id.rl_login_platform);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        phoneLayout.addView(accountView);
        platformLayout.addView(platformView);

        backButton.setVisibility(View.GONE);
        iconView.setFocusable(true);
        iconView.setFocusableInTouchMode(true);

        accountView.getTvLoginService().setOnClickListener(this);
        findViewById(R.id.tv_register).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void showLoadingDialog(String msg) {
        // A null or empty message falls back to the default login-in-progress text. The dialog is
        // created on first use and reused until dismissLoadingDialog clears it.
        if (msg == null || msg.length() == 0)
            msg = "正在登录，请稍候...";
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.setHorizontal(false);
        loadingDialog.show();
    }

    protected void showMessageDialog(String message) {
        LoginToast toast = new LoginToast(getActivity(), message);
        toast.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        accountView = new AccountLoginView(context, listener);
        platformView = new LoginPlatformView(context, listener, true);
        platformView.setOnLoginCheckIsSelectorListener(this);
        // The views are created before setContentView and initViews because initViews adds them
        // into the layout's containers.
        setContentView(R.layout.login_fragment_login_phone);
        initViews();
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    @Override
    public void onCheckIsSelector(boolean isCheck) {
        accountView.setOnIsCheck(isCheck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_service:
                // Without arguments, as when the fragment was not made by newInstance, the tap
                // does nothing; otherwise fromTag is passed on to LoginPhoneActivity.
                if (getArguments() != null) {
                    String fromTag = getArguments().getString("fromTag");
                    LoginPhoneActivity.start(getContext(), fromTag);
                }
                break;
            case R.id.tv_register:
                LoginUtils.goToRegister(getContext());
                break;
        }

    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoadingDialog build a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * 展示吐司，msg为空时展示errStatus
     */
    void showMessage(String msg, String errStatus) {
        LoginToast bestToast = null;
        if (msg != null && msg.length() != 0) {
            bestToast = new LoginToast(context, msg);
            bestToast.show();
        } else {
            bestToast = new LoginToast(context, errStatus);
            bestToast.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // platformView is null until initData runs, so a result that arrives earlier goes only to
        // the base class.
        if (platformView != null) {
            platformView.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}

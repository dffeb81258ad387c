/*
 * Fragment form of the phone login screen. It builds a phone login view and a platform login view
 * around one PhoneLoginCallback, and puts each in its layout container. It also has its own
 * loading dialog and toast helpers for feedback. The context saved in onAttach is used to create
 * the views and dialogs, so they depend on the fragment being attached first.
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
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.talvivel.login.ui.view.LoginPlatformView;
import com.obdera.talvivel.login.ui.view.LoginToast;
import com.obdera.talvivel.login.ui.view.PhoneLoginView;
import com.talrivel.talvivel.R;
import app.login.ui.LoginView;

/**
 * Fragment form of the phone login screen. The back button is hidden, and login events go to
 * PhoneLoginCallback.
 */
public class LoginPhoneFragment extends BaseModelFragment {

    private Context context;
    private ImageView backButton;
    private ImageView iconView;
    private RelativeLayout phoneContainer;
    private PhoneLoginView phoneLoginView;
    /**
     * Created when the fragment is constructed, and shared by both login views built in initData.
     */
    protected LoginView callback = new PhoneLoginCallback(this);
    private LoginPlatformView  platformLoginView;
    private RelativeLayout platformContainer;

    /**
     * Expects the login views to exist already. initData creates them before it inflates the
     * layout and calls this.
     */
    private void initViews() {
        phoneContainer = (RelativeLayout) findViewById(R.id.rl_login_phone);
        platformContainer = (RelativeLayout) findViewById(R.id.rl_login_platform);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        phoneContainer.addView(phoneLoginView);
        platformContainer.addView(platformLoginView);
        backButton.setVisibility(View.GONE);
        iconView.setFocusable(true);
        iconView.setFocusableInTouchMode(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A null or empty message falls back to a default "logging in, please wait" text. An existing
     * dialog is reused and only has its message updated.
     */
    public void showLoading(String msg) {
        if (msg == null || msg.length() == 0) {
            msg = "正在登录，请稍候...";
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setHorizontal(false);
        loadingDialog.show();
    }

    protected void showMessage(String msg) {
        new LoginToast(getActivity(), msg).show();
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both views are built before setContentView, so initViews can add them straight into
        // their containers.
        phoneLoginView = new PhoneLoginView(context, callback);
        platformLoginView = new LoginPlatformView(context, callback, true);
        setContentView(R.layout.login_fragment_login_phone);
        initViews();
    }

    /**
     * Sets the field to null after dismissing, so the next showLoading builds a new dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Prefers errorMsg. toastText is shown only when errorMsg is null or empty. For example,
     * errorMsg "" with toastText "failed" shows "failed".
     */
    void showErrorDialog(String errorMsg, String toastText) {
        if (errorMsg == null || errorMsg.length() == 0) {
            new LoginToast(context, toastText).show();
        } else {
            new LoginToast(context, errorMsg).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The null check covers results that arrive before initData has built the platform view.
        if (null != platformLoginView) {
            platformLoginView.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}

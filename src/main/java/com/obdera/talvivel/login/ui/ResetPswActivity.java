/*
 * The change-password screen for the logged-in user. It collects the old password and the new one
 * twice, checks them locally, and sends an update request for PageExtra's uid. initViews finds the
 * widgets and gives each password field a visibility toggle, initTheme wires the clear buttons,
 * submit and navigation through separate listener classes, and submitPasswordReset validates the
 * input and sends the request. The focus listener and result callback are field initialisers, so
 * they exist before initTheme or the request uses them.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import java.util.Map;

import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;
import app.login.wechat.LoginRequest;
import app.login.ui.PasswordToggleHelper;

/**
 * 修改密码
 */
public class ResetPswActivity extends BaseModelActivity {

    public static void start(Context context) {
        // The context is used directly, so it must not be null.
        Intent intent = new Intent(context, ResetPswActivity.class);
        context.startActivity(intent);
    }

    private ImageView oldPswDelete;
    private ImageView oldPswVisible;
    private ImageView newPswDelete;
    private ImageView newPswVisible;
    private ImageView newPswDeleteRe;
    private ImageView newPswVisibleRe;
    EditText oldPswEdit;
    EditText newPswEdit;
    EditText newPswReEdit;

    Button resetButton;

    @Override
    protected void initViews() {
        newPswDelete = (ImageView) findViewById(R.id.iv_new_pswdel);
        newPswVisible = (ImageView) findViewById(R.id.iv_newpsw_visible);
        newPswDeleteRe = (ImageView) findViewById(R.id.iv_new_pswdel_re);
        newPswVisibleRe = (ImageView) findViewById(R.id.iv_newpsw_visible_re);
        oldPswDelete = (ImageView) findViewById(R.id.iv_old_pswdel);
        oldPswVisible = (ImageView) findViewById(R.id.iv_oldpsw_visible);
        newPswEdit = (EditText) findViewById(R.id.et_new_psw);
        newPswReEdit = (EditText) findViewById(R.id.et_new_psw_re);
        oldPswEdit = (EditText) findViewById(R.id.et_old_psw);
        resetButton = (Button) findViewById(R.id.btn_reset);

        // Each field gets its own helper instance, which binds its eye icon to it.
        new PasswordToggleHelper(this).bindToggle(newPswVisible, newPswEdit);
        new PasswordToggleHelper(this).bindToggle(newPswVisibleRe, newPswReEdit);
        new PasswordToggleHelper(this).bindToggle(oldPswVisible, oldPswEdit);

        titleBar.getTitleView().setText("修改密码");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initTheme() {
        resetButton.setOnClickListener(new ResetPswNextListener(this));
        oldPswDelete.setOnClickListener(new ClearOldPswListener(this));
        newPswDelete.setOnClickListener(new ClearNewPswListener(this));
        newPswDeleteRe.setOnClickListener(new ClearConfirmPswListener(this));
        // Only the new-password field receives the focus listener.
        newPswEdit.setOnFocusChangeListener(focusListener);
        titleBar.getLeftButton().setOnClickListener(new ResetPswCloseListener(this));
        findViewById(R.id.tv_login_getpsw).setOnClickListener(new LoginRestPswOpenListener(this));
    }

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void parseArguments() {
        // The layout is inflated here, so the findViewById calls in initViews depend on this
        // running first.
        setContentView(R.layout.login_activity_reset_psw_layout);
    }

    final void submitPasswordReset() {
        // Checks run in order and stop at the first failure: old, new, confirmation, then
        // equality. All of them use trimmed text, so "abc " and "abc" count as equal.
        if (TextUtils.isEmpty(oldPswEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入原密码");
        } else if (TextUtils.isEmpty(newPswEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入新密码");
        } else if (TextUtils.isEmpty(newPswReEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入确认密码");
        } else if (!newPswEdit.getText().toString().trim().equals(newPswReEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "密码不一致");
        } else {
            // The parameters go onto the UPDATE_PASSWORD request object under uid, newpassword and
            // oldpassword, with trimmed values.
            RequestParams loginType = LoginType.UPDATE_PASSWORD;
            loginType.putParam("uid", PageExtra.getUid());
            loginType.putParam("newpassword", newPswEdit.getText().toString().trim());
            loginType.putParam("oldpassword", oldPswEdit.getText().toString().trim());
            // The builder turns that same object into the URL and the parameter map, and
            // resetCallback receives the result.
            String url = LoginRequestBuilder.getInstance().getBaseUrl(loginType);
            Map<String, String> param = LoginRequestBuilder.getInstance().buildParams(loginType);
            LoginRequest request = new LoginRequest(url, param, resetCallback);
            request.execute();
        }
    }

    private View.OnFocusChangeListener focusListener = new ResetPswFocusListener(this);

    private ResultCallback<String> resetCallback = new ResetPswResultCallback(this);

}

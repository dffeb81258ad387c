/*
 * Password login form for a phone number the caller supplies: it inflates a password field and a
 * login button and, on tap, passes the stored phone and the typed password to a new
 * PasswordLoginController, which reports through the LoginView callback.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talrivel.talvivel.R;

import app.login.wechat.PasswordLoginController;
import app.login.ui.LoginView;

public class LoginPswEditView extends ContextLayout implements View.OnClickListener {

    private EditText pswEdit;
    private Button btnLogin;
    private String phoneNum;
    LoginView callback;

    public LoginPswEditView(Context context, LoginView callback, String phone) {
        super(context);
        this.context = context;
        this.callback = callback;
        // The phone number comes from the caller and has no input field in this view.
        this.phoneNum = phone;
        init(this.context);
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_view_login_psw_edit, null);
        pswEdit = (EditText) view.findViewById(R.id.et_psw_edit_num);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        addView(view);
    }

    protected void init(Context context) {
        initView(context);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The password is sent exactly as typed, without trimming, and every tap creates a
                // fresh controller because this view has no fast-click filter.
                new PasswordLoginController(callback).login(phoneNum, pswEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    public void bindListeners() {
        btnLogin.setOnClickListener(this);
    }
}

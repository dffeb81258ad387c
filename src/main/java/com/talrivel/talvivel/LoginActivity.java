/*
 * onClick checks that both inputs are filled before login sends them as form fields. The answer is
 * parsed as a PublicEntity: a success with a nonzero user id is saved and closes the screen, and
 * every other outcome shows a message. The progress dialog opens at request start and is closed on
 * every path.
 */
package com.talrivel.talvivel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.application.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.HttpUtils;

import org.apache.http.Header;

/**
 * Logs the user in with account and password (Address.LOGIN). The user id of a successful
 * answer is kept under "userId" in the "userId" preferences, where every screen of this app
 * reads it (0 means nobody is logged in).
 */
public class LoginActivity extends BaseActivity {

    private EditText account;
    private EditText password;
    private Button login;
    /**
     * One client is kept for the activity and is reused by each login attempt.
     */
    private AsyncHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        account = (EditText) findViewById(R.id.et_account);
        password = (EditText) findViewById(R.id.et_password);
        login = (Button) findViewById(R.id.btn_login);
        httpClient = new AsyncHttpClient();
    }

    @Override
    public void addOnClick() {
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compares by reference with the bound button, so only that button starts a login.
        if (v == login) {
            // The account is trimmed but the password is not, so spaces inside a password are sent
            // as typed.
            String name = account.getText().toString().trim();
            String pwd = password.getText().toString();
            // If either field is empty, a hint is shown and no request is made.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                ConstantUtils.showMsg(this, "请输入账号和密码");
                return;
            }
            login(name, pwd);
        }
    }

    private void login(String name, String pwd) {
        RequestParams params = new RequestParams();
        params.put("account", name);
        params.put("password", pwd);
        httpClient.post(Address.LOGIN, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                HttpUtils.showProgressDialog(LoginActivity.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                HttpUtils.exitProgressDialog();
                // An empty body closes the dialog but shows no message.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
                    // A user id of 0 is refused even when success is true, because 0 stands for
                    // nobody logged in.
                    if (publicEntity.isSuccess() && publicEntity.getEntity() != null
                            && publicEntity.getEntity().getUserId() != 0) {
                        // commit writes synchronously, so the id is stored before finish and any
                        // screen that reads the preference next sees it.
                        getSharedPreferences("userId", Context.MODE_PRIVATE).edit()
                                .putInt("userId", publicEntity.getEntity().getUserId()).commit();
                        finish();
                    } else {
                        // Shows the server's message, or "登录失败" when that message is empty.
                        ConstantUtils.showMsg(LoginActivity.this, TextUtils.isEmpty(publicEntity.getMessage())
                                ? "登录失败" : publicEntity.getMessage());
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here with the same fallback message.
                    ConstantUtils.showMsg(LoginActivity.this, "登录失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                HttpUtils.exitProgressDialog();
                // A network failure closes the dialog and shows the fallback message.
                ConstantUtils.showMsg(LoginActivity.this, "登录失败");
            }
        });
    }
}

/*
 * Screen for setting a password for the mobile number passed in the "mobile" extra. parseArguments
 * reads the number, and initViews builds a password edit view with it and adds that view to the
 * container. The screen finishes on resume if the user is already logged in.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.view.LoginPswEditView;
import com.talrivel.talvivel.R;

public class PasswordEditActivity extends LoginBaseActivity implements View.OnClickListener {

    /**
     * 启动密码编辑界面
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, PasswordEditActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        container = (RelativeLayout) findViewById(R.id.rl_login);
        titleBar.getTitleView().setText("设置密码");
        // mobile must already be set by parseArguments. A missing extra gives null here.
        LoginPswEditView pswEditView = new LoginPswEditView(this, listener, mobile);
        container.addView(pswEditView);
    }

    private RelativeLayout container;
    private String mobile;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.login_activity_login_psw_edit);
        mobile=getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initTheme() {
        // The title bar's back button gets a dedicated close listener that holds this activity.
        titleBar.getLeftButton().setOnClickListener(new PasswordEditCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PageExtra.isLogin()) {
            finish();
        }
    }

}

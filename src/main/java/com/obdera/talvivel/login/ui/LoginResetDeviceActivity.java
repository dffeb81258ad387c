/*
 * Web page for resetting the device tied to an account. start puts the user name and platform type
 * in the intent, and initData reads them back. getUrl builds the page address from those values,
 * and initViews installs a JavaScript bridge that is exposed as "JavaScriptInterface".
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.web.X5JSWebActivity;
import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;

public class LoginResetDeviceActivity extends X5JSWebActivity{

    private String userName;
    private String plateType;

    public static void start(Context context,String userName,String plateType) {
        Intent intent = new Intent(context, LoginResetDeviceActivity.class);
        intent.putExtra("userName",userName);
        intent.putExtra("plateType",plateType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        userName = getIntent().getStringExtra("userName");
        plateType = getIntent().getStringExtra("plateType");
    }

    @Override
    protected void initViews() {
        simpleJavaScriptFunction = new ResetDeviceJsBridge(this,webView);
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected String getUrl() {
        // RESET_DEVICE is one shared request object. Its parameters are cleared before the two
        // values are added, so values left from an earlier call are not carried into this URL.
        RequestParams params= LoginType.RESET_DEVICE;
        params.getParams().clear();
        params.addParam("userName",userName);
        params.addParam("plateType",plateType);
        // The URL is built from the same RESET_DEVICE object whose parameters were just filled in.
        return LoginRequestBuilder.getInstance().getRequestUrl(LoginType.RESET_DEVICE);
    }

    @Override
    protected String getJsInterfaceName() {
        return "JavaScriptInterface";
    }
}

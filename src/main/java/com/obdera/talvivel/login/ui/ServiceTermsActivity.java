/*
 * Shows the service-terms page bundled in the app's assets inside a JavaScript-capable web
 * activity, with no JavaScript interface name and no title from getTitleText. Instead, initData
 * sets the back button and title text on the TitleBarView supplied by createTitleBar.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.web.X5JSWebActivity;

/**
 * 服务条款
 */
public class ServiceTermsActivity extends X5JSWebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceTermsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected String getUrl() {
        return "file:///android_asset/service.html";
    }

    @Override
    protected String getJsInterfaceName() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        titleBar.getLeftButton().setOnClickListener(new ServiceTermsBackListener(this));
        titleBar.getTitleView().setText("示例学堂服务条款");
    }
}

/*
 * Password-reset screen that loads the find-password page into an X5 progress web view. initViews
 * wires the web view client, the close button and the title view. initListeners then loads the
 * URL, which relies on webView having already been found in initViews.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.web.widget.X5ProgressWebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.talvivel.R;
import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;
import app.login.ui.LoginEventTracker;

public class LoginRestPswActivity  extends BaseModelActivity {

    private X5ProgressWebView webView;
    /**
     * The client is created with this activity when the activity object is constructed.
     */
    private WebViewClient webViewClient = new ResetPswWebViewClient(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginRestPswActivity.class));
        LoginEventTracker.trackForgotPassword();
    }

    @Override
    protected void initViews() {
        webView = (X5ProgressWebView) findViewById(R.id.x5_resetpsw);
        webView.x5WebView.setWebViewClient(webViewClient);
        titleBar.getLeftButton().setVisibility(View.VISIBLE);
        titleBar.getLeftButton().setOnClickListener(new LoginRestPswCloseListener(this));
        // Hands the title bar's text view to the web view, so the web view can set the title
        // shown.
        webView.setTitle(titleBar.getTitleView());
    }

    @Override
    protected void initListeners() {
        String url = LoginRequestBuilder.getInstance().getRequestUrl(LoginType.FIND_PASSWORD_INDEX);
        webView.x5WebView.loadUrl(url);
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.login_activity_login_resetpsw);
    }

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void initTheme() {

    }
}

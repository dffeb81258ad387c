package com.obdera.talvivel.login.ui;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps the pages of the web password-reset flow inside the screen's own WebView.
 */
class ResetPswWebViewClient extends WebViewClient {

    final LoginRestPswActivity activity;

    ResetPswWebViewClient(LoginRestPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

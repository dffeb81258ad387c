package com.obdera.talvivel.app.helper;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient for the cookie-clearing page; does not follow links.
 */
final class ClearCookieWebViewClient extends WebViewClient {
    /**
     * Returning true stops any link on this page from being followed in this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}

package com.obdera.talvivel.app.helper;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient that does not follow links from the loaded page.
 */
final class NoNavigationWebViewClient extends WebViewClient {
    /**
     * Returning true keeps the WebView on its current page, so tapped links are never loaded.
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

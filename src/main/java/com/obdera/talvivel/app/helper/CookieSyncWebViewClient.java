/*
 * Saves the cookies the WebView holds for a page into FramePreferences once that page finishes
 * loading, and keeps the WebView from following any link.
 */
package com.obdera.talvivel.app.helper;

import com.obdera.framework.FramePreferences;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient that stores the page's cookies once it has loaded and does not follow links.
 */
final class CookieSyncWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Reads cookies for the finished URL, so each finished page overwrites the stored user
        // cookies with its own.
        CookieManager cookieManager = CookieManager.getInstance();
        String userCookies = cookieManager.getCookie(url);
        FramePreferences fp = FramePreferences.getInstance();
        fp.setUserCookies(userCookies);

    }
}

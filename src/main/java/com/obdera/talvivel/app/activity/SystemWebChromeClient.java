/*
 * Chrome client that fills the web page activity's title bar when a page title arrives.
 */
package com.obdera.talvivel.app.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SystemWebChromeClient extends WebChromeClient {

    final SystemWebViewActivity activity;

    SystemWebChromeClient(SystemWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if (null == activity.titleView) {
            return;
        }
        // An explicit title from the launching intent wins; the page's own title is used only when
        // none was given.
        if (TextUtils.isEmpty(activity.title)) {
            activity.titleView.setText(s);
        }else {
            activity.titleView.setText(activity.title);
        }
    }
}

package com.obdera.web.bridge;

import android.content.Context;

import com.obdera.web.widget.X5WebView;

/**
 * The object a web screen adds to its page as the JavaScript interface. Subclasses add the
 * methods the page calls, each marked with @JavascriptInterface.
 */
public class JsBridge {

    protected final Context context;
    protected final X5WebView webView;

    public JsBridge(X5WebView webView) {
        this.webView = webView;
        this.context = webView == null ? null : webView.getContext();
    }

    public JsBridge(Context context) {
        this.webView = null;
        this.context = context;
    }
}

package com.blueware.agent.android.util.performance;

/**
 * Stand-in for the OneAPM (Blueware) agent's WebView client hooks, implemented in the tree by
 * OneapmWebViewClientApiImpl.
 */
public interface OneapmWebViewClientApi {

    boolean shouldOverrideUrlLoading(WebViewAdapter webViewAdapter, String url);

    void onPageFinished(WebViewAdapter webViewAdapter, String url);
}

package com.blueware.agent.android.util.performance;

/**
 * Stand-in for the OneAPM (Blueware) agent's view of a monitored WebView: the calls
 * OneapmWebViewClientApiImpl makes on it.
 */
public interface WebViewAdapter {

    Object getTag();

    String getWebViewId();

    void initSetting();

    void initJavascript(Object javascriptInterface, String name);

    void loadUrl(String url);
}

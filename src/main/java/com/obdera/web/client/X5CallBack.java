package com.obdera.web.client;

import com.tencent.smtt.sdk.WebView;

/**
 * Page events a web screen hands on to its subclass: both the web view client and the chrome
 * client of the screen report to the same callback.
 */
public interface X5CallBack {

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onReceivedTitle(WebView view, String title);

    void onProgressChanged(WebView view, int progress);
}

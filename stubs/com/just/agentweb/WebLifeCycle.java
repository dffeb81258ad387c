/*
 * Stand-in for the AgentWeb 4.x library's WebLifeCycle (see AgentWeb): ties the WebView to its
 * screen's lifecycle. onDestroy stops the page and destroys the WebView.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {

    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onDestroy() {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}

/*
 * Stand-in for the AgentWeb 4.x library (com.just.agentweb), which no registry serves.
 * The WebView client AgentWeb gives its WebView: http(s) pages load in the WebView; a link to
 * another app's scheme is opened by that app as AgentWeb's OpenOtherPageWays says (at once, after
 * asking, or never), and one no app handles is dropped when AgentWeb intercepts unknown URLs. A
 * failed main page shows AgentWeb's error view. Subclasses call super to keep this.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb agentWeb;

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (agentWeb == null || url == null) {
            return false;
        }
        return agentWeb.handleUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) {
            agentWeb.onPageStarted();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (agentWeb != null) {
            agentWeb.onMainFrameError();
        }
    }
}

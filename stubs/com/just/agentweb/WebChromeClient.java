/*
 * Stand-in for the AgentWeb 4.x library (com.just.agentweb), which no registry serves.
 * The chrome client AgentWeb gives its WebView: it moves AgentWeb's progress bar with the page's
 * loading progress. Subclasses override what they need (and call super to keep the bar moving).
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}

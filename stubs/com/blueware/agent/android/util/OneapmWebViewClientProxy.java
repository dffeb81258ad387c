package com.blueware.agent.android.util;

/**
 * Stand-in for the OneAPM (Blueware) agent's JavaScript bridge object for a monitored WebView. The
 * agent is not rebuilt, so the bridge exposes nothing to the page.
 */
public class OneapmWebViewClientProxy {

    public OneapmWebViewClientProxy() {
    }
}

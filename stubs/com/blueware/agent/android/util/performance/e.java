package com.blueware.agent.android.util.performance;

import com.oneapm.agent.android.core.utils.logs.a;

/**
 * Stand-in for an obfuscated OneAPM (Blueware) agent runnable posted after the page script is
 * injected. The agent is not rebuilt: it only logs that the injected script has had its time.
 */
class e implements Runnable {

    private final OneapmWebViewClientApiImpl api;
    private final WebViewAdapter webViewAdapter;

    e(OneapmWebViewClientApiImpl api, WebViewAdapter webViewAdapter) {
        this.api = api;
        this.webViewAdapter = webViewAdapter;
    }

    @Override
    public void run() {
        a.getAgentLog().debug("injected js ran on webview " + webViewAdapter.getWebViewId()
                + ", injected=" + api.mIsInjectedJS);
    }
}

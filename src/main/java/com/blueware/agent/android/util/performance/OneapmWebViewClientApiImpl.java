/*
 * Attaches JavaScript monitoring to a web view adapter. The constructor only arms the instance
 * when the agent has started and web view monitoring is enabled; it then configures the adapter
 * and registers a proxy as a JavaScript interface. After each finished page, a script string is
 * loaded into that page and a follow-up task is posted to the main thread 1.5 s later. The
 * initialized and destroyed flags gate that injection, and newApi reuses an instance already
 * stored in the adapter's tag.
 */
package com.blueware.agent.android.util.performance;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.blueware.agent.android.A;
import com.blueware.agent.android.util.OneapmWebViewClientProxy;
import com.blueware.agent.android.util.i;
import com.oneapm.agent.android.OneApmAgent;
import com.oneapm.agent.android.core.utils.logs.a;
import com.oneapm.agent.android.core.utils.p;

public class OneapmWebViewClientApiImpl implements OneapmWebViewClientApi {
    public boolean mIsInjectedJS = false;
    public boolean mExecutedJs = false;
    /**
     * Bound to the main looper, so the delayed post in onPageFinished runs on the UI thread
     * whichever thread calls it.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    protected OneapmWebViewClientProxy webViewClientProxy = new OneapmWebViewClientProxy();
    private static final String JS_INTERFACE_NAME = "__OneAPMInterface";
    private static boolean loggingEnabled = true;
    private boolean initialized = false;
    private boolean destroyed;
    protected WebViewAdapter webViewAdapter;

    public OneapmWebViewClientApiImpl(WebViewAdapter webView) {
        // If either check fails, initialized stays false and webViewAdapter stays null, so
        // onPageFinished returns at its first guard for this instance.
        if (OneApmAgent.isStarted() && !isWebViewDisabled()) {
            initialized = true;
            this.webViewAdapter = webView;
            webViewAdapter.initSetting();
            webViewAdapter.initJavascript(webViewClientProxy, JS_INTERFACE_NAME);
            a.getAgentLog().info("oneapm webview javascript interface :" + JS_INTERFACE_NAME + " add !");
            A.newInstance(webViewAdapter.getWebViewId());
        }
    }


    // WebView monitoring stays disabled unless the switch is on and the device is not on Lollipop
    private boolean isWebViewDisabled() {
        boolean isDisabled = true;
        if (p.SWITCH_WEBVIEW) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                a.getAgentLog().info("oneapm webview  Android.VERSION_CODES.LOLLIPOP disable ! ");
            } else {
                isDisabled = false;
            }
        }
        return isDisabled;
    }

    public static OneapmWebViewClientApi newApi(WebViewAdapter webViewAdapter) {
        if (webViewAdapter == null) return null;
        OneapmWebViewClientApi webViewApi = null;
        Object o = webViewAdapter.getTag();
        // Only an instance already held in the tag is reused; otherwise each call constructs a
        // fresh one.
        if (o != null && o instanceof OneapmWebViewClientApi) {
            webViewApi = (OneapmWebViewClientApi) o;
        }
        if (webViewApi == null) {
            webViewApi = new OneapmWebViewClientApiImpl(webViewAdapter);
        }
        return webViewApi;
    }

    void logWebConsole(String tag, Object data) {
        if (loggingEnabled) {
            String logData = String.valueOf(data);
            // Example: an 800-character message logs its first 500 characters followed by "
            // [...]", and a null value logs as "null".
            if (logData.length() > 500) {
                a.getAgentLog().info(tag + "Web Console: " + logData.substring(0, 500) + " [...]");
            } else {
                a.getAgentLog().info(tag + "Web Console: " + logData);
            }
        }
    }

    public void enableLogging() {
        loggingEnabled = true;
    }

    public void onDestroy() {
        // Once set, onPageFinished skips injection; nothing here clears the flag, so the instance
        // cannot be re-armed.
        destroyed = true;
        logWebConsole("onDestroy", "onDestroy webview will not execute");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebViewAdapter webViewAdapter, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebViewAdapter webViewAdapter, String url) {
        a.getAgentLog().warning(" onPageFinished callled");
        // Checks the parameter, not the stored adapter, so the script goes into whichever adapter
        // the callback names.
        if (!initialized || webViewAdapter == null) {
            a.getAgentLog().warning(" OneApmAgent need init!! ");
            return;
        }
        // The switch is checked again on every page, not only in the constructor.
        if (destroyed || isWebViewDisabled()) return;
        String jsStr = i.getJsStr();
        webViewAdapter.loadUrl(jsStr);
        a.getAgentLog().debug(" js file inject function executed ! ");
        mIsInjectedJS = true;
        try {
            // The flag below is set only after the post is accepted; an exception here leaves
            // mIsInjectedJS true but mExecutedJs false.
            uiHandler.postDelayed(new e(this, webViewAdapter), 1500);
            mExecutedJs = true;
        } catch (Exception e) {
            a.getAgentLog().debug("onPaegFinished:" + e.getMessage());
        }
    }
}

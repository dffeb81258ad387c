package com.oneapm.agent.android.core.utils;

/**
 * Stand-in for an obfuscated OneAPM agent settings holder. WebView monitoring is off, as the
 * agent is not running here.
 */
public final class p {

    public static boolean SWITCH_WEBVIEW = false;

    private p() {
    }
}

package com.blueware.agent.android;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for an obfuscated OneAPM (Blueware) agent internal that records a monitored WebView.
 * The agent is not rebuilt: it only remembers which WebView ids were registered.
 */
public final class A {

    private static final Set<String> WEB_VIEW_IDS = new HashSet<String>();

    private A() {
    }

    public static synchronized void newInstance(String webViewId) {
        WEB_VIEW_IDS.add(webViewId);
    }
}

package com.blueware.agent.android.util;

/**
 * Stand-in for an obfuscated OneAPM (Blueware) agent internal that supplies the script injected
 * into monitored pages. The agent is not rebuilt, so the script does nothing.
 */
public final class i {

    private i() {
    }

    public static String getJsStr() {
        return "javascript:void(0);";
    }
}

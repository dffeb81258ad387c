package com.bokecc.sdk.mobile.push.tools;

import android.util.Log;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the push SDK's log, written to the Android log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

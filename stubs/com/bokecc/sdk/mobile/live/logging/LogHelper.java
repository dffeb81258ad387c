package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * SDK's log, written to the Android log under the tag "DWLive".
 */
public final class LogHelper {

    private static final LogHelper INSTANCE = new LogHelper();

    private LogHelper() {
    }

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public void writeLog(String message) {
        Log.i("DWLive", message);
    }
}

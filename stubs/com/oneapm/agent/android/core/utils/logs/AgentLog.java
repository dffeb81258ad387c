package com.oneapm.agent.android.core.utils.logs;

import android.util.Log;

/**
 * Stand-in for the OneAPM agent's log: writes to the Android log under the tag "OneAPM".
 */
public class AgentLog {

    private static final String TAG = "OneAPM";

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void warning(String message) {
        Log.w(TAG, message);
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }
}

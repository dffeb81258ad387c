package com.obdera.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * When a request (named by its URL) last got fresh data, kept in a preferences file. A request is
 * sent again once the given hours have passed or when it was never recorded (or was removed with
 * CacheUtils.remove).
 */
public class RequestTimer {

    static final String PREFS = "request_timer";
    private static final long HOUR = 60L * 60L * 1000L;

    static SharedPreferences prefs() {
        return BaseVolleyApplication.mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean shouldRefresh(int hours, String key) {
        long last = prefs().getLong(key, 0L);
        return last == 0L || System.currentTimeMillis() - last >= hours * HOUR;
    }

    public static void recordTime(String key) {
        prefs().edit().putLong(key, System.currentTimeMillis()).commit();
    }
}

/*
 * Stores and reads single String or int values in Android SharedPreferences. Each key gets its own
 * private preferences file, named after the key, holding one entry under that same name.
 */
package com.talrivel.utils;

import android.content.Context;

/**
 * SharedPreference(SP)缓存
 */
public class CacheUtils {
    /**
     * 写SP
     */
    public static void setSharedPreference(Context context, String key,
                                           String value) {
        // commit() writes synchronously before this method returns.
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /**
     * 读SP
     */
    public static String getSharedPreference(Context context, String key) {
        // Returns an empty string when nothing was stored under the key.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static void setSharedPreference(Context context, String key,
                                           int value) {
        // Uses the same one-file-per-key layout as the String overload above.
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }

    public static int getSharedPreference(Context context, String key,
                                          int defValue) {
        // Returns defValue when the key was never written.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(
                key, defValue);
    }


}

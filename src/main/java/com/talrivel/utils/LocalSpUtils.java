package com.talrivel.utils;

import android.content.Context;

import com.talrivel.application.DemoApplication;
import com.talrivel.database.Constants;

/**
 * Play state of the downloaded (local) audio list, kept apart from SpUtils in the
 * Constants.LOCAL_MUSIC preferences file.
 */
public class LocalSpUtils {

    public static void put(String key, Object value) {
        SpUtils.put(DemoApplication.context, Constants.LOCAL_MUSIC, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return SpUtils.get(context, Constants.LOCAL_MUSIC, key, defaultValue);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(Constants.LOCAL_MUSIC, Context.MODE_PRIVATE).edit().clear().commit();
    }
}

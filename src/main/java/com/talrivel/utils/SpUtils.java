/*
 * Reads and writes single values in a private SharedPreferences file. The typed call is picked
 * from the runtime class of the value (put) or of the default (get). The package-private forms
 * take a file name, so LocalSpUtils reuses this logic for its own file; the public forms use
 * SP_NAME.
 */
package com.talrivel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrivel.application.DemoApplication;
import com.talrivel.database.Constants;

/**
 * Play state of the online audio list, kept in the Constants.SP_NAME preferences file.
 * put writes through the application context; get returns the stored value of the default's type.
 */
public class SpUtils {

    public static void put(String key, Object value) {
        put(DemoApplication.context, Constants.SP_NAME, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context, Constants.SP_NAME, key, defaultValue);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double or a custom object, is stored as its toString text.
            // It therefore comes back only as a String.
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously on the calling thread before it returns.
        editor.commit();
    }

    static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default lands here. Reading a key that was stored as another type, e.g.
        // an int read with a String default, makes SharedPreferences throw ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}

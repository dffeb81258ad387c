/*
 * Lazily creates one wrapper around the "core_prefs" SharedPreferences of the AppContext context.
 * Reads go straight to the preferences, and writes are applied without waiting for the disk.
 */
package lib.core.framework.module;

import android.content.Context;
import android.content.SharedPreferences;

import lib.core.framework.app.AppContext;

/**
 * The key-value store of the network core (public key, server time, sid, token), kept in the
 * shared preferences of the application.
 */
public final class CorePreferences {

    static final String PREFS_NAME = "core_prefs";
    public static final String TOKEN = "token";
    public static final String LONG_TIME = "longtime";
    public static final String TIMEOUT = "timeout";

    /**
     * volatile so the double-checked creation below publishes a fully built instance.
     */
    private static volatile CorePreferences instance;

    private final SharedPreferences prefs;

    private CorePreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CorePreferences getInstance() {
        // Double-checked locking: only the first call builds the instance. That call needs
        // AppContext to have a context already, because the constructor reads the preferences from
        // it.
        if (instance == null) {
            synchronized (CorePreferences.class) {
                if (instance == null) {
                    instance = new CorePreferences(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk later, with no result returned.
        prefs.edit().putString(key, value).apply();
    }

    public void saveToken(String token, String longTime, String timeout) {
        // The three values go into one editor, so they are applied together.
        prefs.edit().putString(TOKEN, token).putString(LONG_TIME, longTime).putString(TIMEOUT, timeout).apply();
    }
}

package com.obdera.framework.util;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;

import java.io.File;

public class CacheUtils {

    /**
     * Forgets when the request named key was last refreshed, so its next load fetches it again.
     */
    public static void remove(String key) {
        RequestTimer.prefs().edit().remove(key).commit();
    }

    /**
     * Forgets the refresh times of all requests.
     */
    public static void clearCache() {
        RequestTimer.prefs().edit().clear().commit();
    }

    /**
     * Deletes the contents of the app's cache folders (internal and external).
     */
    public static void clearAppCache(Context context) {
        FileUtils.clearDirectory(context.getCacheDir().getPath());
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileUtils.clearDirectory(external.getPath());
        }
    }

    public static void clearAll() {
        clearCache();
        clearAppCache(BaseVolleyApplication.mContext);
    }
}

package app.image.cache.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder, external when mounted, else internal.
 */
public class StorageHelper {

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}

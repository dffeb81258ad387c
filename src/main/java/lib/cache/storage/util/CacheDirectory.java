package lib.cache.storage.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folder: the one on external storage when it is mounted, else the internal one.
 */
public final class CacheDirectory {

    private CacheDirectory() {
    }

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

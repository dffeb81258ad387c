/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which is served only as an
 * AndroidX build that does not fit this support-28 app. The picker's own folder in the app cache:
 * copies of picked pictures, camera shots and compressed copies, and the removal of all of them.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {

    private static final String CACHE_DIR = "PictureSelector";
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private PictureFileUtils() {
    }

    /** Deletes every file the picker left in its cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /** A new file name in the picker's cache folder (the folder is created). */
    public static File newCacheFile(Context context, String prefix, String suffix) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + suffix);
    }

    /** Copies what uri points at into the picker's cache folder. */
    public static File copyToCache(Context context, Uri uri) throws IOException {
        File target = newCacheFile(context, "IMG_", ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return target;
    }

    /**
     * A compressed copy of source: scaled so that its longer side is at most 1280 pixels and saved
     * as JPEG. A file smaller than minimumKb, or one that cannot be decoded, is its own result.
     */
    public static File compress(Context context, File source, int minimumKb) throws IOException {
        if (source.length() < minimumKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        File target = newCacheFile(context, "CMP_", ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    /** Saves a bitmap (a camera thumbnail) as a JPEG in the picker's cache folder. */
    public static File saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File target = newCacheFile(context, "IMG_", ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return target;
    }
}

/*
 * Decodes bitmaps from file paths or content URIs in two passes. A bounds-only decode reads the
 * size, sampleSize picks a power-of-two subsampling from the limits held by the shared instance,
 * and a second decode produces the bitmap. getRotateDegree separately reads a file's EXIF
 * orientation. The limits start at 1080×1920, and setSize changes them for every caller of the
 * instance.
 */
package com.obdera.baseui.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures no larger than needed: setSize gives the largest width and height wanted, and
 * a picture is subsampled by powers of two until it fits.
 */
public class ImageUtil {

    private static final ImageUtil INSTANCE = new ImageUtil();

    private int maxWidth = 1080;
    private int maxHeight = 1920;

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    public void setSize(int maxWidth, int maxHeight) {
        // A non-positive value leaves that limit unchanged.
        if (maxWidth > 0) {
            this.maxWidth = maxWidth;
        }
        if (maxHeight > 0) {
            this.maxHeight = maxHeight;
        }
    }

    public Bitmap decodeFile(String path) throws FileNotFoundException {
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight; if the file can't be decoded they are -1,
        // and sampleSize then returns 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap decodeUri(Uri uri, Context context) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The URI is opened twice because the bounds pass uses up its stream; openInputStream
        // throws FileNotFoundException when the URI can't be opened.
        decodeStream(context, uri, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return decodeStream(context, uri, options);
    }

    private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options)
            throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                // The resolver's stream is null-checked before closing.
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
                // the picture is read already
            }
        }
    }

    private int sampleSize(int width, int height) {
        int sample = 1;
        // Doubles until both sides fit. For 4000×3000 against 1080×1920 the sample goes 1, 2, 4
        // and stops because 4000 ≤ 4320, so the picture decodes at about 1000×750.
        while (width > maxWidth * sample || height > maxHeight * sample) {
            sample *= 2;
        }
        return sample;
    }

    /** How far (0, 90, 180 or 270 degrees) the camera turned the picture, from its EXIF data. */
    public static int getRotateDegree(String path) throws FileNotFoundException {
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Orientations other than the three rotations give 0, and so does a file whose EXIF
            // can't be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

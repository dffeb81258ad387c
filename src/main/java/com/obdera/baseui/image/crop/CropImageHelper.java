package com.obdera.baseui.image.crop;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a cropped picture to the output size and keeps it as the avatar file of a user, where
 * ImageUploadManager finds it.
 */
public class CropImageHelper {

    private static final CropImageHelper INSTANCE = new CropImageHelper();

    private int outputWidth = 160;
    private int outputHeight = 160;

    public static CropImageHelper getInstance() {
        return INSTANCE;
    }

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public Bitmap resizeBitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, outputWidth, outputHeight, true);
    }

    /** The file the avatar of the given user is kept in. */
    public File getAvatarFile(String uid, Context context) {
        return new File(context.getFilesDir(), "avatar_" + uid + ".jpg");
    }

    public void saveBitmap(String uid, Bitmap bitmap, Context context) throws FileNotFoundException {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = new FileOutputStream(getAvatarFile(uid, context));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // compress has written what it could
            }
        }
    }
}

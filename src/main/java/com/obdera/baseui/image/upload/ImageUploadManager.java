package com.obdera.baseui.image.upload;

import android.content.Context;

import com.obdera.baseui.image.crop.CropImageHelper;

import java.io.File;

/**
 * Hands out the picture file to upload for a user: the avatar CropImageHelper saved.
 */
public class ImageUploadManager {

    private static final ImageUploadManager INSTANCE = new ImageUploadManager();

    public static ImageUploadManager getInstance() {
        return INSTANCE;
    }

    public File upload(String uid, Context context) {
        return CropImageHelper.getInstance().getAvatarFile(uid, context);
    }
}

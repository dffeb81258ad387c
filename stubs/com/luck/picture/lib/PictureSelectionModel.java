/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which is served only as an
 * AndroidX build that does not fit this support-28 app. The settings of one pick, then
 * forResult(requestCode) starts the system picker or camera. The count limit, GIFs and compression
 * are applied to the result by PictureSelector.obtainMultipleResult; the grid and preview settings
 * belong to the library's own picker screen, which the system picker replaces.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

public class PictureSelectionModel {

    /** The request whose result obtainMultipleResult reads next. */
    static PictureSelectionModel lastRequest;

    private final PictureSelector selector;
    private final Context context;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private boolean compress;
    private int minimumCompressSize = 100;
    private boolean previewEggs;
    private boolean gif;
    private boolean previewImage = true;
    private int selectionMode = PictureConfig.MULTIPLE;
    private File cameraFile;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.context = selector.getActivity().getApplicationContext();
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Pictures smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Starts the system picker (or camera); its result comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        Intent intent;
        if (camera) {
            cameraFile = PictureFileUtils.newCacheFile(context, "CAM_", ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureSelector.fileUri(context, cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(PictureMimeType.toMimeType(mimeType));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        lastRequest = this;
        activity.startActivityForResult(intent, requestCode);
    }

    Context getContext() {
        return context;
    }

    boolean isCamera() {
        return camera;
    }

    File getCameraFile() {
        return cameraFile;
    }

    boolean acceptsGif() {
        return gif;
    }

    boolean isCompress() {
        return compress;
    }

    int getMinimumCompressSize() {
        return minimumCompressSize;
    }

    /** The most pictures one result may hold: one in single mode. */
    int getMaxCount() {
        return selectionMode == PictureConfig.MULTIPLE ? Math.max(1, maxSelectNum) : 1;
    }
}

/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which is served only as an
 * AndroidX build that does not fit this support-28 app. Pictures are picked with the system
 * picker (ACTION_GET_CONTENT) or taken with the system camera (ACTION_IMAGE_CAPTURE) for the
 * request code given to forResult; the activity's onActivityResult hands the result Intent to
 * obtainMultipleResult, which copies the pictures into the app cache and applies the settings of
 * that request (count limit, GIFs, compression). openExternalPreview shows one picture in the
 * system viewer. The picker's own screens (theme, grid, preview) are the system's here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity;
    }

    /** The style of the library's own screens; the system picker and viewer keep their own. */
    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** Shows medias[position] (its compressed, cropped or original copy) in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        if (path == null || path.length() == 0) {
            return;
        }
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("content://")) {
            uri = Uri.parse(path);
        } else {
            uri = fileUri(activity, new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        activity.startActivity(intent);
    }

    /** A content Uri of a file in the app's storage, through the app's FileProvider. */
    static Uri fileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The pictures of a picker or camera result, for the last request made with forResult; an
     * empty list when there are none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel request = PictureSelectionModel.lastRequest;
        List<LocalMedia> result = new ArrayList<>();
        if (request == null) {
            return result;
        }
        Context context = request.getContext();
        List<File> files = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        try {
            if (request.isCamera()) {
                File shot = request.getCameraFile();
                if (shot != null && shot.length() > 0) {
                    files.add(shot);
                } else if (data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                    files.add(com.luck.picture.lib.tools.PictureFileUtils.saveBitmap(context,
                            (Bitmap) data.getParcelableExtra("data")));
                }
            }
            for (Uri uri : uris) {
                if (!request.acceptsGif() && "image/gif".equals(context.getContentResolver().getType(uri))) {
                    continue;
                }
                files.add(com.luck.picture.lib.tools.PictureFileUtils.copyToCache(context, uri));
            }
            int max = request.getMaxCount();
            for (File file : files) {
                if (result.size() >= max) {
                    break;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(file.getPath());
                if (request.isCompress()) {
                    File compressed = com.luck.picture.lib.tools.PictureFileUtils.compress(context, file,
                            request.getMinimumCompressSize());
                    media.setCompressPath(compressed.getPath());
                    media.setCompressed(true);
                }
                result.add(media);
            }
        } catch (java.io.IOException e) {
            // A picture that cannot be read or written is left out; the rest are returned.
            android.util.Log.w("PictureSelector", "picked picture unreadable", e);
        }
        PictureSelectionModel.lastRequest = null;
        return result;
    }
}

/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which is served only as an
 * AndroidX build that does not fit this support-28 app. The kinds of media openGallery and
 * openCamera take.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** The MIME type the system picker is asked for. */
    public static String toMimeType(int type) {
        return type == TYPE_IMAGE ? "image/*" : "*/*";
    }
}

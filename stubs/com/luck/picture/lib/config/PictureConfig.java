/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which is served only as an
 * AndroidX build that does not fit this support-28 app. Selection modes for selectionMode(int).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}

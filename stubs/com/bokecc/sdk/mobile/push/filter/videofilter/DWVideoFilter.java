package com.bokecc.sdk.mobile.push.filter.videofilter;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the beauty and watermark settings of the pushed video. The camera streamer is a device that is
 * not rebuilt, so the settings are only kept.
 */
public class DWVideoFilter {

    private int whiteLevel;
    private int pinkLevel;
    private int skinBlurLevel;
    private Bitmap icon;
    private Rect iconRect;

    public void setWhiteLevel(int whiteLevel) {
        this.whiteLevel = whiteLevel;
    }

    public void setPinkLevel(int pinkLevel) {
        this.pinkLevel = pinkLevel;
    }

    public void setSkinBlurLevel(int skinBlurLevel) {
        this.skinBlurLevel = skinBlurLevel;
    }

    public void updateIcon(Bitmap icon, Rect rect) {
        this.icon = icon;
        this.iconRect = rect;
    }
}

package io.vov.vitamio.utils;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in for Vitamio's CPU helper (io.vov.vitamio.utils.CPUUtils). The stand-in player runs on
 * any CPU, so Vitamio counts as supported; the pixel format and chroma are the plain RGB 565 ones.
 */
public final class CPUUtils {

    private CPUUtils() {
    }

    public static boolean isVitamioSupport() {
        return true;
    }

    public static void setPixelFormat(SurfaceHolder holder) {
        holder.setFormat(PixelFormat.RGB_565);
    }

    public static void setVideoChroma(MediaPlayer mediaPlayer) {
        mediaPlayer.setVideoChroma(0);
    }
}

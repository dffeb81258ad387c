package app.base.media.camera.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;

/**
 * Camera helpers for the scan preview: camera presence, screen size, and the focus area in the
 * camera's -1000..1000 coordinate space.
 */
public class CameraUtils {

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The area of width x height (times scale) centred on the touch point x, y, mapped from the
     * preview bounds left..right, top..bottom onto -1000..1000 and kept inside it.
     */
    public static Rect getFocusRect(int width, int height, float scale, float x, float y,
                                    int left, int right, int top, int bottom) {
        int areaWidth = (int) (width * scale);
        int areaHeight = (int) (height * scale);
        int previewWidth = Math.max(1, right - left);
        int previewHeight = Math.max(1, bottom - top);
        int centerX = (int) ((x - left) * 2000 / previewWidth - 1000);
        int centerY = (int) ((y - top) * 2000 / previewHeight - 1000);
        int halfW = areaWidth * 1000 / previewWidth;
        int halfH = areaHeight * 1000 / previewHeight;
        int l = clamp(centerX - halfW);
        int t = clamp(centerY - halfH);
        int r = clamp(centerX + halfW);
        int b = clamp(centerY + halfH);
        return new Rect(l, t, r, b);
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }
}

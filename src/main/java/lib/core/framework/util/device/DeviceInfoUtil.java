/*
 * Builds its line from the Build fields and from the display metrics of the context's resources.
 */
package lib.core.framework.util.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * One line describing the device, for the start-up log.
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width and height are those of the current orientation, for example "screen 1080x1920
        // @480dpi".
        return "device: " + Build.MANUFACTURER + " " + Build.MODEL
                + ", android " + Build.VERSION.RELEASE + " (sdk " + Build.VERSION.SDK_INT + ")"
                + ", screen " + dm.widthPixels + "x" + dm.heightPixels + " @" + dm.densityDpi + "dpi";
    }
}

/*
 * Reads the default display's pixel size for an activity and returns either the plain width or a
 * height derived from the width at the 1280:720 ratio.
 */
package app.player.offline;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * 工具类
 */

public class ScreenSizeUtil {

    public static int getScaledWidth(Activity activity) {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // Width times 720/1280 gives a 16:9 height: 1080 px gives 607.5, which the int cast
        // truncates to 607.
        double scaledWidth = 1.0 * screenWidth / 1280 * 720;
        Log.d("width", String.valueOf(screenWidth));
        return (int) scaledWidth;
    }


    public static int getScreenWidth(Activity activity) {

        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // The height is only logged.
        int screenHeight = outMetrics.heightPixels;
        Log.d("width", String.valueOf(screenWidth));
        Log.d("width", String.valueOf(screenHeight));
        return screenWidth;
    }
}

/*
 * Static screen helpers that read display size and density through an application Context kept in
 * a static field. init must run before any other method, or appContext is null and the calls throw
 * NullPointerException.
 */
package app.common.ui;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Storing the application context rather than the given one keeps an Activity out of the
        // static field.
        appContext = context.getApplicationContext();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        WindowManager manager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        WindowManager manager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation, e.g. 15dp at density 2.75 is
        // 41.25 + 0.5, which truncates to 41.
        return (int) (dpValue * scale + 0.5f);
    }
}

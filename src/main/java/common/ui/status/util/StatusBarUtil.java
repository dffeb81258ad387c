package common.ui.status.util;

import android.content.Context;

/**
 * Height of the system status bar, for screens that draw under it.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        // 24dp, the platform default
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Converts dp to whole pixels by the screen density. All three methods give the same result.
 */
package base.frame.app.common.util;

import android.content.Context;

/**
 * dp to pixels for the current screen, rounded.
 */
public final class DensityConverter {

    private DensityConverter() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the value: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}

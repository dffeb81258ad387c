/*
 * Returns the display width in pixels from the given context's resources.
 */
package app.common.ui;

import android.content.Context;

public class DisplayUtils {

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

package com.obdera.framework.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Called as each base activity is created: takes the size and density of the activity's display
 * into DensityUtil, where the views read them.
 */
public class ActivityHelper {

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        DensityUtil.density = metrics.density;
        DensityUtil.densityDpi = metrics.densityDpi;
        DensityUtil.screenWidth = metrics.widthPixels;
        DensityUtil.screenHeight = metrics.heightPixels;
    }
}

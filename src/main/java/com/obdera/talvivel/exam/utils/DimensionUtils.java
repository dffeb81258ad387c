package com.obdera.talvivel.exam.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels for the exam's custom views, rounded to the nearest pixel.
 */
public class DimensionUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(int sp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}

package com.obdera.framework.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewUtil {

    /**
     * Widens the area of the view that takes taps by the given pixels on each side, through a
     * TouchDelegate on its parent (set once the view is laid out).
     */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= left;
                rect.top -= top;
                rect.right += right;
                rect.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }
}

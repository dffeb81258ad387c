package com.obdera.talvivel.user.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds button backgrounds that change when pressed.
 */
public class SelectorUtil {

    /**
     * A drawable showing pressed while the view is pressed and normal otherwise.
     */
    public static StateListDrawable newSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }
}

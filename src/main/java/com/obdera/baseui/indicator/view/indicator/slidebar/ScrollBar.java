package com.obdera.baseui.indicator.view.indicator.slidebar;

import android.view.View;

/**
 * The mark an indicator draws under (or behind) its current tab.
 */
public interface ScrollBar {

    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    /** Height of the bar for a tab of the given height. */
    int getHeight(int tabHeight);

    /** Width of the bar for a tab of the given width. */
    int getWidth(int tabWidth);

    View getSlideView();

    Gravity getGravity();
}

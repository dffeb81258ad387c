/*
 * Supplies a single coloured View as the indicator mark, with a fixed size or one that matches the
 * tab, and a gravity that defaults to BOTTOM.
 */
package com.obdera.baseui.indicator.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * A plain bar of one colour. A width or height of 0 takes the tab's own.
 */
public class ColorBar implements ScrollBar {

    private final View view;
    private int color;
    /**
     * Width is 0 by default, so the bar spans the tab's full width until setWidth is called.
     */
    private int width;
    private int height;
    private Gravity gravity = Gravity.BOTTOM;

    public ColorBar(Context context, int color, int height) {
        this(context, color, height, Gravity.BOTTOM);
    }

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        this.view = new View(context);
        this.height = height;
        this.gravity = gravity;
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        // The colour is applied to the view at once; the stored value only serves getColor.
        view.setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // With height 0 and CENTENT_BACKGROUND, the bar fills the whole tab behind its content.
        return height == 0 ? tabHeight : height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width == 0 ? tabWidth : width;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
}

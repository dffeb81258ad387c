/*
 * Holds a title bar view that a subclass builds once, and gives access to its title text and its
 * two buttons, with helpers to set the title, the background colour and the visibility. Several
 * getters are aliases that return the same view or button, so callers can use any of them.
 */
package com.obdera.baseui.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 标题栏. A subclass builds the bar's view in createView (called once from the constructor) and
 * fills titleTv, leftButton and rightButton there; the base screens put getView() into base_title.
 */
public abstract class TitleBar {

    protected Context context;
    protected View contentView;
    protected TextView titleTv;
    protected Button leftButton;
    protected Button rightButton;

    public TitleBar(Context context) {
        this.context = context;
        // createView runs inside the superclass constructor, before the subclass's field
        // initializers and constructor body have run, so it must set titleTv and the buttons
        // itself and return the root view.
        this.contentView = createView();
    }

    /**
     * Builds the bar's view.
     */
    public abstract View createView();

    public View getView() {
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public View getRootView() {
        return contentView;
    }

    public View getTitleBarView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleTv;
    }

    public TextView getTitleTextView() {
        return titleTv;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getBackButton() {
        return leftButton;
    }

    public View getLeftView() {
        return leftButton;
    }

    public View getBackView() {
        return getBackButton();
    }

    public Button getRightButton() {
        return rightButton;
    }

    public TextView getRightView() {
        return rightButton;
    }

    public void setTitle(CharSequence title) {
        // These null checks make the call do nothing when createView left that view unset.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setTitleBarBackgroundColor(int color) {
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
    }

    public void show() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // GONE rather than INVISIBLE also frees the bar's space in the layout.
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }
}

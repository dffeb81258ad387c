package com.obdera.talvivel.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;


/**
 * The app's error view as the home page's holders use it: its content is the inner ll_root layout,
 * and the view itself is its retry control.
 */
public class ErrorView extends com.obdera.talvivel.app.widget.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }

    @Override
    public LinearLayout getContentView() {
        return getRootLayout();
    }

    /**
     * The whole error view is the retry target: its message asks for a tap, and the retry button stays hidden.
     */
    public View getRetryView() {
        return getView();
    }

    /**
     * Lays the view out again after its text changed.
     */
    public void refreshView() {
        getView().requestLayout();
        getView().invalidate();
    }
}

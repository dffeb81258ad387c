package com.obdera.talvivel.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivel.talvivel.R;

/**
 * The app's error view as the home page's holders use it: its content is the inner ll_root layout,
 * and its retry control can be handed out.
 */
public class ErrorView extends com.obdera.talvivel.app.widget.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }

    @Override
    public LinearLayout getContentView() {
        return getRootLayout();
    }

    public View getRetryView() {
        return getView().findViewById(R.id.re_btj);
    }

    /**
     * Lays the view out again after its text changed.
     */
    public void refreshView() {
        getView().requestLayout();
        getView().invalidate();
    }
}

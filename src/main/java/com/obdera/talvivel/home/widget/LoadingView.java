package com.obdera.talvivel.home.widget;

import android.content.Context;
import android.view.View;

/**
 * The app's loading view as the home pages use it; a click on it can ask for a reload.
 */
public class LoadingView extends com.obdera.talvivel.app.widget.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public void setRetryListener(View.OnClickListener listener) {
        getView().setOnClickListener(listener);
    }
}

package com.obdera.baseui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager; the lists use it under this name.
 */
public class DLLinearLayoutManager extends LinearLayoutManager {

    public DLLinearLayoutManager(Context context) {
        super(context);
    }

    public DLLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

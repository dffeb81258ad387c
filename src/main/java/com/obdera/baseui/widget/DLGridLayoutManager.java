package com.obdera.baseui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The app's GridLayoutManager; the lists use it under this name.
 */
public class DLGridLayoutManager extends GridLayoutManager {

    public DLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DLGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}

/*
 * RelativeLayout that can move one of its children to the last index, which draws it over its
 * siblings since later children are drawn on top.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SelectAddressView extends RelativeLayout {
    public SelectAddressView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {

    }

    public SelectAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SelectAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Bubbles the child up one swap at a time: with 4 children and the child at index 1, length is
     * 3 - 1 = 2, so it swaps with index 2 and then 3, ending last; a child already last needs no
     * swaps.
     */
    public void moveChildToEnd(View child) {
        int index = indexOfChild(child);
        int count = getChildCount();
        int length = count - 1;
        length -= index;
        for (int i = 0; i < length; i++) {
            int now = indexOfChild(child);
            View next = this.getChildAt(now + 1);
            // The higher index is detached first so that index now still names the child.
            detachViewFromParent(now + 1);
            detachViewFromParent(now);
            attachViewToParent(next, now, next.getLayoutParams());
            attachViewToParent(child, now + 1, child.getLayoutParams());
        }
        invalidate();
    }

    /**
     * These overrides widen ViewGroup's protected attach and detach methods to public.
     */
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

}

/*
 * RelativeLayout base that stores the Context, then calls the overridable init hook where
 * subclasses build their child views.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obdera.framework.util.DensityUtil;

public class BaseRelativeLayout extends RelativeLayout {

    protected Context context;

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        init(context);
    }

    protected void init(Context context) {

    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Truncates the result: with density 2.5, 15 dp gives 37 px.
     */
    public int dpToPx(int dp) {
        return (int) (dp * DensityUtil.density);
    }
}

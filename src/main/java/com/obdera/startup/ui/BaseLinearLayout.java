/*
 * LinearLayout base whose two constructors store the context and then call an init hook for
 * subclasses; it also offers a dp-to-pixel helper.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.framework.util.DensityUtil;

public class BaseLinearLayout extends LinearLayout {

    protected Context context;

    public BaseLinearLayout(Context context) {
        super(context);
        setContext(context);
        // init runs inside this constructor, before subclass field initializers, so fields set in
        // init must not have initializers.
        init(context);
    }

    protected void init(Context context){

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        float scale = DensityUtil.density;
        // The result is truncated: at density 1.5, 15 dp gives 22 px.
        return (int) (dp * scale);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        init(context);
    }

}

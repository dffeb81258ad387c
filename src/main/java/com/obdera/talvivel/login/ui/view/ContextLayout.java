/*
 * RelativeLayout that keeps the Context passed to its constructor in a protected field for
 * subclasses.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 持有Context的RelativeLayout
 * <p>
 * 放置的属性为：
 * protected Context context;
 */
public class ContextLayout extends RelativeLayout {
    /**
     * Set by the constructor; AccountLoginView and BindAccountView also assign it again in their
     * own constructors.
     */
    protected Context context;

    public ContextLayout(Context context) {
        super(context);
        this.context = context;
    }
}

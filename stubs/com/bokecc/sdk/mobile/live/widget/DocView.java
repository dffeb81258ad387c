package com.bokecc.sdk.mobile.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the view
 * that shows the room's document page (a web page) and its drawings.
 */
public class DocView extends WebView {

    private boolean scrollable = true;

    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        setVerticalScrollBarEnabled(scrollable);
        setHorizontalScrollBarEnabled(scrollable);
    }

    /** Drops the shown page and its drawings. */
    public void clearDrawInfo() {
        loadUrl("about:blank");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }
}

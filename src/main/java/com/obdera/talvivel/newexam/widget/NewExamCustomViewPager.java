/*
 * Extends ViewPager with a scrollable flag that starts false. Swiping stays off until
 * setScrollable(true), so pages change only through code such as setCurrentItem.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager
 */
public class NewExamCustomViewPager extends ViewPager {

    private boolean scrollable = false;
    public NewExamCustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is false, && skips the ViewPager handler and returns false, so touches
        // pass through to the children.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    public void  setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public NewExamCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * ViewPager that compares raw screen coordinates with the ACTION_DOWN point to decide
 * interception. Each move answers on its own without consulting SViewPager, while down and any
 * other action still go to SViewPager.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdera.baseui.indicator.view.viewpager.SViewPager;

/**
 * 横向移动超过150px且纵向移动小于100px时才拦截滑动事件
 */
public class MViewPager extends SViewPager {
    private float lastX,lastY;
    public MViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currX = ev.getRawX();
                float currY = ev.getRawY();
                // E.g. 200 px across and 40 px down intercepts; 120 px across does not.
                return Math.abs(currX - lastX) > 150 && Math.abs(currY - lastY) < 100;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

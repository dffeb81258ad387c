/*
 * Stand-in for the XTabLayout library (com.androidkun.xtablayout), which no registry serves.
 * The project only declares it in layouts and calls setupWithViewPager(ViewPager), so the tab
 * strip is handed on to the Support Design TabLayout, which builds one tab per page title and
 * keeps the selected tab and the pager in step.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

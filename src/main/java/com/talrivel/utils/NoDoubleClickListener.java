/*
 * Filters child clicks in an ExpandableListView so that the subclass handler runs only when more
 * than one second has passed since the last accepted click.
 */
package com.talrivel.utils;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.Calendar;

/**
 * 防止双击
 */
public abstract class NoDoubleClickListener implements ExpandableListView.OnChildClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime changes only on accepted clicks, so clicks at t, t+800 and t+1200 run the
        // first and third. The very first click passes because lastClickTime starts at 0.
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onNoDoubleClick(parent, v,groupPosition,childPosition,id);
        }
        // Returns false whatever the handler returned.
        return false;
    }

    protected abstract boolean onNoDoubleClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
}

/*
 * Turns raw AppBarLayout offset callbacks into three states and reports a state only when it
 * changes, while still forwarding every offset.
 */
package com.obdera.talvivel.estudy.view;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {


    public enum ScrollState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }


    /**
     * 当前滑动的状态
     */
    private ScrollState currentState = ScrollState.IDLE;


    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded, an absolute offset of at least the total scroll range
        // means collapsed, and anything between is IDLE; with a range of 300, -150 gives IDLE and
        // -300 gives COLLAPSED.
        if (verticalOffset == 0) {
            if (currentState != ScrollState.EXPANDED) {
                onStateChanged(appBarLayout, ScrollState.EXPANDED);
            }
            currentState = ScrollState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != ScrollState.COLLAPSED) {
                onStateChanged(appBarLayout, ScrollState.COLLAPSED);
            }
            currentState = ScrollState.COLLAPSED;
        } else {
            if (currentState != ScrollState.IDLE) {
                onStateChanged(appBarLayout, ScrollState.IDLE);
            }
            currentState = ScrollState.IDLE;
        }



        // Called on every offset, whether or not the state changed.
        onVerticalOffset(appBarLayout,verticalOffset);
    }




    public abstract void onStateChanged(AppBarLayout appBarLayout, ScrollState state);

    public abstract void onVerticalOffset(AppBarLayout appBarLayout,int verticalOffset);
}

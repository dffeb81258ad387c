/*
 * Click handler for one indicator tab: it moves the linked ViewPager to its index and then tells
 * the switch listener.
 */
package com.obdera.talvivel.exam.widget;

import android.view.View;

//点击监听
class IndicatorClickListener implements View.OnClickListener {
    final int index;
    final IndicatorLinearLayout.OnSwitchListener listener;
    final IndicatorLinearLayout layout;

    IndicatorClickListener(IndicatorLinearLayout indicatorLinearLayout, int index, IndicatorLinearLayout.OnSwitchListener listener) {
        this.layout = indicatorLinearLayout;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (layout.viewPager != null) {
            // If the pager is already on index 2 and tab 2 is tapped, this returns before
            // onSwitch, so no switch is reported; without a pager the listener is always called.
            if (layout.viewPager.getCurrentItem() == index) {
                // 已经是目标页, 忽略
                return;
            }
            layout.viewPager.setCurrentItem(this.index);
        }

        if (listener != null) {
            listener.onSwitch(this.index);
        }
    }
}

/*
 * Click listener for the schedule screen's back control; each click finishes the
 * MainScheduleActivity passed in.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 返回点击监听
 */
class MainScheduleBackClickListener implements View.OnClickListener {

    final MainScheduleActivity activity;

    MainScheduleBackClickListener(MainScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Retry click handler for the schedule screen that requests the schedule again through
 * loadSchedule.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 重试
 */
class MainScheduleRetryClickListener implements View.OnClickListener {

    final MainScheduleActivity activity;

    MainScheduleRetryClickListener(MainScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSchedule();
    }
}

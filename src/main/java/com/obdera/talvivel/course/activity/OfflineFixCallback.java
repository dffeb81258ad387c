/*
 * Runs after a successful offline repair. It closes the repair dialog, logs an analytics event,
 * refreshes the video list and plays the current video again through onDataLoaded with no history.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.util.RepairManager;
import playback.history.PlayHistory;

class OfflineFixCallback implements RepairManager.RepairCallback {
    final OfflineFixClickListener owner;

    OfflineFixCallback(OfflineFixClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.dialog.dismiss();
        AnalyticsTracker.trackEventWithParam("离线播放失败", "失败原因", "修复文件");
        owner.activity.refreshVideoList();
        owner.activity.playerListener.onDataLoaded((PlayHistory) null);
    }
}

package com.obdera.talvivel.course.activity;

import android.view.View;

/**
 * On click it toggles select-all on the activity. It shows no Wi-Fi tip.
 */
class WifiTipListener implements View.OnClickListener {
    final CourseLocalVideoActivity activity;

    WifiTipListener(CourseLocalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelectAll();
    }
}

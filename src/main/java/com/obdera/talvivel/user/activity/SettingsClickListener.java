package com.obdera.talvivel.user.activity;

import android.view.View;

/**
 * Passes the click to SettingsActivity.uploadLog.
 */
class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadLog();
    }
}

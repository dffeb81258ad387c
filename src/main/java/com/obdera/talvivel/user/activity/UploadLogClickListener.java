/*
 * Holds the settings screen it was made with and, on every click, runs that screen's log upload
 * without passing on the clicked view.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

/**
 * Passes the click to SettingsActivity.uploadLog.
 */
class UploadLogClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    UploadLogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadLog();
    }
}

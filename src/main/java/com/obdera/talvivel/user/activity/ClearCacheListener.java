/*
 * Confirm-button handler of the clear-data dialog. It wipes private and external app data, clears
 * caches, closes the dialog, then has restartHandler run restartRunnable one second later.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

import com.obdera.baseui.widget.ConfirmDialog;

class ClearCacheListener implements View.OnClickListener {
    ClearCacheListener(SettingsActivity settingsActivity, ConfirmDialog confirmDialog) {
        activity = settingsActivity;
        dialog = confirmDialog;
    }

    final SettingsActivity activity;
    final ConfirmDialog dialog;

    public void onClick(View view) {
        activity.clearAllData();
        activity.clearChche();
        dialog.dismiss();
        // 1秒钟后执行重启操作
        activity.restartHandler.postDelayed(activity.restartRunnable, 1000);
    }
}

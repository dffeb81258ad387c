/*
 * Finishes the storage search for SettingsActivity: it closes the search dialog if it is still
 * showing, then offers the path choice only when at least two download paths exist, and otherwise
 * tells the user no other card was found.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import app.common.ui.ToastUtils;

class StorageCheckHandler extends Handler {
    final SettingsActivity activity;

    StorageCheckHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.searchDialog != null && activity.searchDialog.isShowing()) {
            activity.searchDialog.cancel();
        }
        if (activity.downloadPaths.length < 2) {
            ToastUtils.showMessage(activity, "未能识别其他存储卡！");
        } else {
            try {
                // A BadTokenException means the window can no longer show the dialog; it is
                // printed and no dialog appears.
                activity.showDownloadPathDialog();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }
}

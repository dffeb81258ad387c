/*
 * Applies the storage location picked from SettingsActivity's download path list: it builds video
 * and audio folders under it from config keys and creates them. On KitKat and later it falls back
 * to the app's own folder when the video folder is missing or a test write fails. A non-empty path
 * is stored in DownloadSettings and the settings view refreshed, otherwise a failure toast shows,
 * and the dialog is dismissed in every case.
 */
package com.obdera.talvivel.user.activity;

import android.content.DialogInterface;
import android.os.Build;

import app.media.DownloadSettings;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;

import java.io.File;
import java.util.Properties;

class DownloadPathChoiceListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    DownloadPathChoiceListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Properties pathProp = AppConfig.getInstance().getProperties();
        // which is the tapped item's index into downloadPaths.
        String location = activity.downloadPaths[which];
        String videoPath = location + File.separator + pathProp.getProperty("downloadpath");
        String audioPath = location + File.separator + pathProp.getProperty("downloadnomediapath");
        FileUtils.mkdirs(videoPath);
        FileUtils.mkdirs(audioPath);
        File file = new File(videoPath);
        // Writability is probed with a test file inside the folder; below KitKat only a missing
        // folder leads here, and there videoPath becomes null so the failure toast shows.
        if (!file.exists() ||
                (!StorageUtils.isWritable(videoPath + "/test")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                videoPath = location + File.separator + "Android/data/" + activity.getPackageName()
                        + "/files/";
                try {
                    // getExternalFilesDir creates the app's own folder on primary storage,
                    // whatever location was chosen.
                    File filesDir = activity.getExternalFilesDir(null);
                    filesDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileUtils.mkdirs(videoPath);
                // If even the app folder is missing the user is told to create it by hand, yet
                // videoPath is still non-empty and gets saved below.
                if (!new File(videoPath).exists()) {
                    ToastUtils.showLong(activity,
                            "因Android 4.4以上版本限制，须手动创建" + videoPath);
                }
            } else {
                videoPath = null;
            }
        }
        if (StringUtils.isNotEmpty(videoPath)) {
            DownloadSettings.getInstance().setDownloadPath(videoPath);
            activity.refreshDownloadView();
        } else {
            ToastUtils.showMessage(activity, "修改下载路径失败！");
        }
        dialog.dismiss();
    }
}

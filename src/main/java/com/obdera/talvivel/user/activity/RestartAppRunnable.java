/*
 * Restarts the app after local data is wiped. It calls killDog on the application, then gets this
 * package's launch intent and adds FLAG_ACTIVITY_CLEAR_TOP. It starts that intent from the
 * settings activity and finishes by calling PackageUtils.exitApp.
 */
package com.obdera.talvivel.user.activity;

import android.content.Intent;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.PackageUtils;
import com.obdera.talvivel.app.ModelApplication;

// 重启应用
class RestartAppRunnable implements Runnable {
    final SettingsActivity activity;

    RestartAppRunnable(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
    public void run() {
        ((ModelApplication) BaseVolleyApplication.getInstance()).killDog();
        Intent intent = activity.activity.getPackageManager().getLaunchIntentForPackage(
                PackageUtils.getPackageInfo(activity.activity).packageName);

        // CLEAR_TOP removes any activities above the launched one in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        PackageUtils.exitApp(activity.activity);
    }
}

/*
 * Decides at start-up whether the permission popup is needed, using the stored consent flag.
 */
package com.obdera.talvivel.app.activity;

import com.obdera.talvivel.app.entity.Preference;

class PermissionCheckTask implements Runnable {

    final PermissionActivity activity;

    PermissionCheckTask(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!Preference.getInstance().readPermission()) {
            // No stored consent yet, so the tips popup is shown anchored on the activity's root
            // view.
            activity.showPermissionTipsPopWindow(activity, activity.rootView);
        } else {
            activity.startSplashActivity();
        }
    }
}

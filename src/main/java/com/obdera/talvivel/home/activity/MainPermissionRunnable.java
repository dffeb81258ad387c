/*
 * Runnable that, when run, asks the main activity to request the app's permissions through
 * gainAppPermissions.
 */
package com.obdera.talvivel.home.activity;

/**
 * 请求权限
 */
class MainPermissionRunnable implements Runnable {

    final MainActivity activity;

    MainPermissionRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gainAppPermissions();
    }
}

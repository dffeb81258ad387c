/*
 * Passes the result of the splash auto-login back to the splash activity, which continues the same
 * way after success or failure.
 */
package com.obdera.talvivel.app.activity;

import app.login.ui.LoginCallback;
import app.login.ui.LoginUtils;

class AutoLoginCallback implements LoginCallback {

    final SplashActivity activity;

    AutoLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.onAutoLoginDone();
    }

    @Override
    public void onSuccess() {
        // The watchdog starts only after a successful login, before the splash activity goes on.
        LoginUtils.startWatchDog();
        activity.onAutoLoginDone();
    }
}

/*
 * Posted to the UI thread after a phone bind, it passes the bind activity's stored user and static
 * callback to onLoginResult.
 */
package com.obdera.talvivel.login.ui;

class BindPhoneUiRunnable implements Runnable {

    final BindPhoneJsBridge bridge;

    BindPhoneUiRunnable(BindPhoneJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        LoginBindPhoneActivity activity = bridge.activity;
        activity.onLoginResult(activity.user, LoginBindPhoneActivity.callback);
    }
}

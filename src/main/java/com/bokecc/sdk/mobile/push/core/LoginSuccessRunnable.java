/*
 * Posted to the session handler once the speed test finishes. It calls the login listener's
 * successed method if a listener is set.
 */
package com.bokecc.sdk.mobile.push.core;

class LoginSuccessRunnable implements Runnable {

    final SpeedTestListener owner;

    LoginSuccessRunnable(SpeedTestListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.successed();
        }
    }
}

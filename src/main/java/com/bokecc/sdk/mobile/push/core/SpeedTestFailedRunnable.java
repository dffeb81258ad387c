/*
 * Posted to the session handler when the node speed test reports an error. It passes the message
 * to the login listener, if one is set, as a DWPushException with code 7.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.exception.DWPushException;

class SpeedTestFailedRunnable implements Runnable {

    final SpeedTestListener owner;

    final String message;

    SpeedTestFailedRunnable(SpeedTestListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.failed(new DWPushException(
                    7, message));
        }
    }
}

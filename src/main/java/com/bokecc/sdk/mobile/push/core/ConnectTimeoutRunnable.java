/*
 * Runs when a connection attempt takes too long: it cancels and clears the session's connect
 * timeout timer, then reports a fixed failure text to the status listener.
 */
package com.bokecc.sdk.mobile.push.core;

class ConnectTimeoutRunnable implements Runnable {
    final HeartBeatTimeoutTask task;

    ConnectTimeoutRunnable(HeartBeatTimeoutTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.session.connectTimeoutTimer != null) {
            this.task.session.connectTimeoutTimer.cancel();
            this.task.session.connectTimeoutTimer = null;
        }
        // The failureNotified flag stops any further onFailed call once one has been made, and
        // nothing is reported while no status listener is set.
        if (!(this.task.session.statusListener == null || this.task.session.failureNotified)) {
            this.task.session.statusListener.onFailed("连接超时");
            this.task.session.failureNotified = true;
        }
    }
}

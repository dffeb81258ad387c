/*
 * Timeout action for a connection attempt: it stops and clears the session's connect timeout
 * timer, then tells the status listener the attempt failed.
 */
package com.bokecc.sdk.mobile.push.core;

class ConnectTimeoutTask implements Runnable {
    final HeartBeatTimeoutTask task;

    ConnectTimeoutTask(HeartBeatTimeoutTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.session.connectTimeoutTimer != null) {
            this.task.session.connectTimeoutTimer.cancel();
            this.task.session.connectTimeoutTimer = null;
        }
        // Reports only when a listener exists and no failure has been reported yet, then sets
        // failureNotified so the report happens once.
        if (!(this.task.session.statusListener == null || this.task.session.failureNotified)) {
            this.task.session.statusListener.onFailed("连接超时");
            this.task.session.failureNotified = true;
        }
    }
}

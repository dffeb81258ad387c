/*
 * Turns stream connection results into session state and listener calls. An open result cancels
 * both pending timers, then either marks the session connected and may start the heartbeat
 * service, or retries. A write error with code 9 takes the same retry path, and a close clears the
 * connected flag.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.core.listener.DWConnectionListener;
import com.bokecc.sdk.mobile.push.core.service.HeartBeatIntentService;
import com.bokecc.sdk.mobile.push.network.NetUtil;
import com.bokecc.sdk.mobile.push.tools.LogUtil;

class ConnectionStateListener implements DWConnectionListener {
    final DWPushSession session;

    ConnectionStateListener(DWPushSession session) {
        this.session = session;
    }

    public void onCloseConnectionResult(int info) {
        this.session.connected = false;
        // A close code of -1 is not reported to the listener
        if (this.session.closeCode != -1 && this.session.statusListener != null) {
            this.session.statusListener.onClosed(this.session.closeCode);
        }
    }

    public void onOpenConnectionResult(int info) {
        this.session.openResultReceived = true;
        this.session.reconnecting = false;
        // Both timers are cancelled and cleared whatever the result, because the attempt they
        // guard has now answered.
        if (this.session.connectTimeoutTimer != null) {
            this.session.connectTimeoutTimer.cancel();
            this.session.connectTimeoutTimer = null;
        }
        if (this.session.reconnectTimer != null) {
            this.session.reconnectTimer.cancel();
            this.session.reconnectTimer = null;
        }
        // 0 means the connection opened; any other value is treated as a failure below.
        if (info == 0) {
            this.session.connected = true;
            this.session.reconnectTime = 0;
            // Example: liveState 1 starts the heartbeat service and becomes 2, so a later
            // successful reconnect with restartHeartBeat false does not start it again.
            if (this.session.liveState == 1 || this.session.restartHeartBeat) {
                HeartBeatIntentService.startActionHeartBeat(this.session.mContext, "http://zeus.csslcloud.net/api/live/heartbeat", this.session.heartBeatParam);
                this.session.restartHeartBeat = false;
                this.session.liveState = 2;
            }
            if (this.session.statusListener != null) {
                this.session.statusListener.onSuccessed();
                return;
            }
            return;
        }
        // On failure, reconnect at once when the network is up; otherwise tell the listener and
        // pass the current liveState to startTiming.
        if (NetUtil.isNetworkAvailable(this.session.mContext)) {
            this.session.reconnect();
            return;
        }
        if (this.session.statusListener != null) {
            this.session.statusListener.onDisconnected();
        }
        this.session.startTiming(this.session.liveState);
    }

    public void onWriteError(int info) {
        // Only code 9 is handled; other write error codes are ignored.
        if (info == 9) {
            // onDisconnected fires only while the session was still marked connected, so a second
            // write error does not repeat it.
            if (!(this.session.statusListener == null || !this.session.connected || this.session.statusListener == null)) {
                this.session.statusListener.onDisconnected();
            }
            this.session.connected = false;
            if (NetUtil.isNetworkAvailable(this.session.mContext)) {
                LogUtil.i(DWPushSession.TAG, "onWirteError - reconnect");
                this.session.reconnect();
            } else {
                LogUtil.i(DWPushSession.TAG, "onWirteError - startTimeing");
                this.session.startTiming(this.session.liveState);
            }
        }
    }
}

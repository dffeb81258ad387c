/*
 * Restarts streaming: unless a reconnect is already under way or no streamer exists, it stops the
 * stream, sets reconnecting, restarts the stream and tells the listener.
 */
package com.bokecc.sdk.mobile.push.core;

class ReconnectRunnable implements Runnable {
    final DWPushSession session;

    ReconnectRunnable(DWPushSession session) {
        this.session = session;
    }

    public void run() {
        if (!this.session.reconnecting && this.session.pushStreamer != null) {
            this.session.pushStreamer.stopStreaming();
            // reconnecting stays set until an open result clears it, so repeated runs in the
            // meantime do nothing.
            this.session.reconnecting = true;
            this.session.restartStreaming();
            if (this.session.statusListener != null) {
                this.session.statusListener.onReconnect();
            }
        }
    }
}

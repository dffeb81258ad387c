/*
 * Ignores the event's arguments and posts a new ObserverNotifyRunnable to the session's main
 * handler for each event.
 */
package com.bokecc.sdk.mobile.push.core;

class PublishStreamCallback implements io.socket.emitter.Emitter.Listener {
    final DWPushSession session;

    PublishStreamCallback(DWPushSession session) {
        this.session = session;
    }

    public void call(Object... args) {
        this.session.mainHandler.post(new ObserverNotifyRunnable(this));
    }
}

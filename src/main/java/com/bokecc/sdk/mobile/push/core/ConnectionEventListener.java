/*
 * Connection callback for the session: a reset registers the chat, room and custom event handlers
 * again, while a new connection needs no action.
 */
package com.bokecc.sdk.mobile.push.core;

class ConnectionEventListener implements PushSocketManager.ConnectionCallback {
    final DWPushSession session;

    ConnectionEventListener(DWPushSession session) {
        this.session = session;
    }

    public void onConnected() {
    }

    public void onReset() {
        this.session.bindChatEvents();
        this.session.bindRoomEvents();
        this.session.bindCustomEvents();
    }
}

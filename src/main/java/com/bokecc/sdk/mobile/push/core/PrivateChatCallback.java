/*
 * Passes an incoming private chat payload to the session's handler with the isMine flag set to
 * false.
 */
package com.bokecc.sdk.mobile.push.core;

class PrivateChatCallback implements io.socket.emitter.Emitter.Listener {
    final DWPushSession session;

    PrivateChatCallback(DWPushSession session) {
        this.session = session;
    }

    public void call(Object... args) {
        this.session.handlePrivateMessage((String) args[0], false);
    }
}

/*
 * Passes a private chat payload to the session's handler with the isMine flag set to true.
 */
package com.bokecc.sdk.mobile.push.core;

class PrivateChatSelfCallback implements io.socket.emitter.Emitter.Listener {
    final DWPushSession session;

    PrivateChatSelfCallback(DWPushSession session) {
        this.session = session;
    }

    public void call(Object... args) {
        this.session.handlePrivateMessage((String) args[0], true);
    }
}

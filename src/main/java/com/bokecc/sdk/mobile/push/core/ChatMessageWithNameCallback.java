package com.bokecc.sdk.mobile.push.core;

class ChatMessageWithNameCallback implements h.b.c.a_2.a_3 {
    final DWPushSession session;

    ChatMessageWithNameCallback(DWPushSession session) {
        this.session = session;
    }

    /**
     * Passes true as the flag, unlike the plain chat-message callback.
     */
    public void a(Object... args) {
        this.session.handlePrivateMessage((String) args[0], true);
    }
}

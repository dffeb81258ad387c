package com.bokecc.sdk.mobile.push.core;

class ChatMessageCallback implements h.b.c.a_2.a_3 {
    final DWPushSession session;

    ChatMessageCallback(DWPushSession session) {
        this.session = session;
    }

    /**
     * Passes false as the flag; the named variant passes true for the same payload.
     */
    public void a(Object... args) {
        this.session.handlePrivateMessage((String) args[0], false);
    }
}

package com.bokecc.sdk.mobile.push.core;

class SessionPostCallback implements h.b.c.a_2.a_3 {
    final DWPushSession session;

    SessionPostCallback(DWPushSession session) {
        this.session = session;
    }

    /**
     * Ignores the event arguments and only posts an observer notification to the main handler.
     */
    public void a(Object... args) {
        this.session.mainHandler.post(new ObserverNotifyRunnable(this));
    }
}

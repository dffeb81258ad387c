/*
 * Delivers one parsed custom message string to the session's custom message listener on the thread
 * that runs it; with no listener set, the message is dropped.
 */
package com.bokecc.sdk.mobile.push.core;

class ReceivedStringRunnable implements Runnable {
    final String message;
    final CustomMessageCallback callback;

    ReceivedStringRunnable(CustomMessageCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    public void run() {
        if (this.callback.session.customMessageListener != null) {
            this.callback.session.customMessageListener.onReceived(this.message);
        }
    }
}

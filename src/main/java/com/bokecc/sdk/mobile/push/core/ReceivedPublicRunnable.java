/*
 * A main-thread step that hands one parsed public message to the chat listener when one is set.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.chat.model.ChatPublic;

class ReceivedPublicRunnable implements Runnable {
    final ChatPublic chatPublic;
    final PublicMessageCallback callback;

    ReceivedPublicRunnable(PublicMessageCallback callback, ChatPublic chatPublic) {
        this.callback = callback;
        this.chatPublic = chatPublic;
    }

    public void run() {
        if (this.callback.session.chatListener != null) {
            // The last argument is true only when the sender's id equals the static selfUserId,
            // which marks the message as the user's own.
            this.callback.session.chatListener.onReceivedPublic(this.chatPublic.getFrom(), this.chatPublic.getMsg(), DWPushSession.selfUserId.equals(this.chatPublic.getFrom().getUserId()));
        }
    }
}

/*
 * Socket listener for public chat: it parses the payload into a ChatPublic on the calling thread
 * and posts it to the main handler for delivery.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.chat.model.ChatPublic;
import com.bokecc.sdk.mobile.push.tools.JsonUtil;

import org.json.JSONException;

class PublicMessageCallback implements io.socket.emitter.Emitter.Listener {
    final DWPushSession session;

    PublicMessageCallback(DWPushSession session) {
        this.session = session;
    }

    public void call(Object... args) {
        try {
            ChatPublic chatPublic = JsonUtil.parsePublicMsg((String) args[0]);
            this.session.mainHandler.post(new ReceivedPublicRunnable(this, chatPublic));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Socket listener for custom messages: it parses the first argument as JSON and posts any
 * non-empty result to the main handler for the custom message listener.
 */
package com.bokecc.sdk.mobile.push.core;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.push.tools.JsonUtil;
import com.bokecc.sdk.mobile.push.tools.LogUtil;

import org.json.JSONException;

class CustomMessageCallback implements io.socket.emitter.Emitter.Listener {
    final DWPushSession session;

    CustomMessageCallback(DWPushSession session) {
        this.session = session;
    }

    public void call(Object... args) {
        try {
            String mes = JsonUtil.parseCustomMessage((String) args[0]);
            // Empty parse results are dropped without notifying anyone.
            if (!TextUtils.isEmpty(mes)) {
                this.session.mainHandler.post(new ReceivedStringRunnable(this, mes));
            }
        } catch (JSONException e) {
            LogUtil.e(DWPushSession.TAG, "parseCustomMessage - " + e.getMessage());
        }
    }
}

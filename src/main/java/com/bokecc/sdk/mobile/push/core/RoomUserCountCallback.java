/*
 * Checks a room user count payload on the socket's thread and posts a valid count to the main
 * handler for the room listener.
 */
package com.bokecc.sdk.mobile.push.core;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.push.tools.LogUtil;

class RoomUserCountCallback implements io.socket.emitter.Emitter.Listener {
    final DWPushSession session;

    RoomUserCountCallback(DWPushSession session) {
        this.session = session;
    }

    public void call(Object... args) {
        String data = (String) args[0];
        // Only non-empty strings of ASCII digits pass; for example "42" is posted, while "-1" or
        // "4 2" is logged and dropped.
        if (TextUtils.isEmpty(data) || !data.matches("[0-9]+")) {
            LogUtil.e(DWPushSession.TAG, "room user count data is error");
        } else {
            this.session.mainHandler.post(new RoomUserCountRunnable(this, data));
        }
    }
}

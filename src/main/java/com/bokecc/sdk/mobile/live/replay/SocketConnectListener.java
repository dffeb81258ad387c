/*
 * Socket.IO connect listener for the replay socket. Each connect event is written twice, to the
 * Android log under the tag DWLiveReplay and to the SDK's LogHelper log.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.util.Log;

import com.bokecc.sdk.mobile.live.logging.LogHelper;

class SocketConnectListener implements io.socket.emitter.Emitter.Listener {

    private final DWLiveReplay replay;

    SocketConnectListener(DWLiveReplay replay) {
        this.replay = replay;
    }

    /**
     * Only logs the connect event. The args are ignored.
     */
    @Override
    public void call(Object... args) {
        Log.i("DWLiveReplay", "DWLiveReplay Socket Connected");
        LogHelper.getInstance().writeLog("DWLiveReplay Socket Connected");
    }

}

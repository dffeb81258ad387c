/*
 * Socket.IO reconnect listener for the replay socket. Each reconnect event is written to both the
 * Android log under the tag DWLiveReplay and the LogHelper log.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.util.Log;

import com.bokecc.sdk.mobile.live.logging.LogHelper;

class SocketReconnectListener implements io.socket.emitter.Emitter.Listener {

    private final DWLiveReplay replay;

    SocketReconnectListener(DWLiveReplay replay) {
        this.replay = replay;
    }

    /**
     * Only logs the reconnect event. The args are ignored.
     */
    @Override
    public void call(Object... args) {
        Log.i("DWLiveReplay", "DWLiveReplay Socket reconnect");
        LogHelper.getInstance().writeLog("DWLiveReplay Socket reconnect");
    }

}

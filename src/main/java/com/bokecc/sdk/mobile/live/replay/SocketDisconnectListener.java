/*
 * Socket.IO disconnect listener for the replay socket. Each disconnect event is written to both
 * the Android log under the tag DWLiveReplay and the SDK's LogHelper log.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.util.Log;

import com.bokecc.sdk.mobile.live.logging.LogHelper;

class SocketDisconnectListener implements io.socket.emitter.Emitter.Listener {

    private final DWLiveReplay replay;

    SocketDisconnectListener(DWLiveReplay replay) {
        this.replay = replay;
    }

    /**
     * Only logs the disconnect event. The args are ignored.
     */
    @Override
    public void call(Object... args) {
        Log.i("DWLiveReplay", "DWLiveReplay Socket disconnect");
        LogHelper.getInstance().writeLog("DWLiveReplay Socket disconnect");
    }

}

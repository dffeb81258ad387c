/*
 * Listens for the socket's connect event for PushSocketManager. A successful connection cancels
 * and clears any running reconnect timer, which ends the reconnect loop, and then reports
 * onConnected to the callback if one is set.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.tools.LogUtil;

class ConnectListener implements io.socket.emitter.Emitter.Listener {

    /**
     * 持有 PushSocketManager
     */
    final PushSocketManager owner;

    ConnectListener(PushSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object... args) {
        LogUtil.i(PushSocketManager.TAG, "---- connect ----");
        if(owner.reconnectTimer!=null){
            owner.reconnectTimer.cancel();
            owner.reconnectTimer = null;
        }

        if(owner.callback!=null){
            owner.callback.onConnected();
        }
    }

}

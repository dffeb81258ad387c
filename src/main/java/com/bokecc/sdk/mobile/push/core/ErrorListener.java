/*
 * Handles connect_error the same way as a disconnect. Any existing reconnect timer is cancelled
 * and cleared, and then the manager starts a new reconnect loop that checks for the network.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.tools.LogUtil;

class ErrorListener implements io.socket.emitter.Emitter.Listener {

    /**
     * 持有 PushSocketManager
     */
    final PushSocketManager owner;

    ErrorListener(PushSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object... args) {
        LogUtil.i(PushSocketManager.TAG, "---- error ----");
        if(owner.reconnectTimer!=null){
            owner.reconnectTimer.cancel();
            owner.reconnectTimer = null;
        }

        owner.startReconnectLoop();
    }

}

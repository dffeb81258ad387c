package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.tools.LogUtil;

class ConnectListener implements h.b.c.a_2.a_3 {

    /**
     * 持有 PushSocketManager
     */
    final PushSocketManager owner;

    ConnectListener(PushSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object... args) {
        LogUtil.i(PushSocketManager.TAG, "---- connect ----");
        // A successful connect ends any running reconnect loop before onConnected is reported.
        if(owner.reconnectTimer!=null){
            owner.reconnectTimer.cancel();
            owner.reconnectTimer = null;
        }

        if(owner.callback!=null){
            owner.callback.onConnected();
        }
    }

}

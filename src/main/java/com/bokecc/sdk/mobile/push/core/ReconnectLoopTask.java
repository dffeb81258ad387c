/*
 * One step of PushSocketManager's reconnect loop. Once the manager is closed, the step stops its
 * own timer. Otherwise, when the engine's context reports an available network, it calls connect
 * again with the saved callback, which also re-registers the listeners.
 */
package com.bokecc.sdk.mobile.push.core;

import android.content.Context;

import com.bokecc.sdk.mobile.push.DWPushEngine;
import com.bokecc.sdk.mobile.push.network.NetUtil;
import com.bokecc.sdk.mobile.push.tools.LogUtil;

import java.util.TimerTask;

class ReconnectLoopTask extends TimerTask {

    /**
     * 持有 PushSocketManager
     */
    final PushSocketManager owner;

    ReconnectLoopTask(PushSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.closed){
            if(owner.reconnectTimer!=null){
                owner.reconnectTimer.cancel();
                owner.reconnectTimer = null;
            }

            return;
        }

        LogUtil.i(PushSocketManager.TAG, "loop for reconnect pusher");
        Context context = DWPushEngine.getInstance().getContext();

        // 判断网络是否恢复
        if(NetUtil.isNetworkAvailable(context)){
            LogUtil.i(PushSocketManager.TAG, "network back to normal, reconnect pusher");
            // connect does not cancel this timer itself; the next connect event, through
            // ConnectListener, does.
            owner.connect(owner.callback);
        }
    }
}

/*
 * Session-level RTMP reconnect check. If the session is paused or stopped, or connectStatus is 0
 * or 1, it stops its timer. If the network is back, it calls reconnect and stops the timer;
 * otherwise it starts timing with type 1.
 */
package com.bokecc.sdk.mobile.push.core;

import android.content.Context;

import com.bokecc.sdk.mobile.push.network.NetUtil;
import com.bokecc.sdk.mobile.push.tools.LogUtil;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {

    /**
     * 持有DWPushSession.
     */
    final DWPushSession session;

    ReconnectTask(DWPushSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.paused || session.stopped || session.connectStatus == 0 || session.connectStatus == 1) {
            if (session.reconnectTimer != null) {
                session.reconnectTimer.cancel();
                session.reconnectTimer = null;
            }

            return;
        }

        Context context = session.mContext;
        // 判断网络是否恢复
        if (NetUtil.isNetworkAvailable(context)) {
            LogUtil.i(DWPushSession.TAG, "open rtmp - resonnect");
            // The timer is cancelled right after reconnect, so one successful network check leads
            // to a single reconnect.
            session.reconnect();
            if (session.reconnectTimer != null) {
                session.reconnectTimer.cancel();
                session.reconnectTimer = null;
            }
        } else {
            // 网络未恢复, 开始计时
            LogUtil.e(DWPushSession.TAG, "open rtmp - starttiming");
            session.startTiming(1);
        }
    }

}

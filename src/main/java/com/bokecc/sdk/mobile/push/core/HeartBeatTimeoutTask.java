/*
 * Timer task that runs while the push session waits for a heartbeat. If the session is stopped or
 * connectStatus is 0 or 1, the task only stops its timer. If the network is available, it
 * reconnects and stops the timer. Otherwise it grows a short or long elapsed counter and, once
 * that counter reaches its limit, stops the heartbeat service and posts a timeout runnable to the
 * session handler.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.core.service.HeartBeatIntentService;
import com.bokecc.sdk.mobile.push.network.NetUtil;

import java.util.TimerTask;

/**
 * 接收心跳超时任务.
 * 
 */
class HeartBeatTimeoutTask extends TimerTask {

    /**
     * 持有 DWPushSession.
     */
    final DWPushSession session;

    /**
     * 计时类型, 1 或 2.
     */
    final int timeoutType;

    HeartBeatTimeoutTask(DWPushSession session, int timeoutType) {
        this.session = session;
        this.timeoutType = timeoutType;
    }

    @Override
    public void run() {
        if (session.stopped || session.connectStatus == 0 || session.connectStatus == 1) {
            if (session.heartBeatTimer != null){
                session.heartBeatTimer.cancel();
                session.heartBeatTimer = null;
            }

            return;
        }
        if(NetUtil.isNetworkAvailable(session.mContext)){
            session.reconnect();
            if (session.heartBeatTimer != null){
                session.heartBeatTimer.cancel();
                session.heartBeatTimer = null;
            }
        }else{
            if(timeoutType == 1){
                session.shortTimeoutElapsed += 5000L;
                // Each run without network adds 5000 ms. Starting from 0, the second run reaches
                // 10000 and fires the short timeout; the long timeout needs ten runs to reach
                // 50000.
                if(session.shortTimeoutElapsed >= 10000L){
                    HeartBeatIntentService.stopActionHeartBeat(session.mContext);
                    session.handler.post(new ConnectTimeoutRunnable(this));
                }
            }else if(timeoutType == 2){
                session.longTimeoutElapsed += 5000L;
                if(session.longTimeoutElapsed >= 50000L){
                    HeartBeatIntentService.stopActionHeartBeat(session.mContext);
                    session.handler.post(new ConnectTimeoutTask(this));
                }
            }
        }
    }
}

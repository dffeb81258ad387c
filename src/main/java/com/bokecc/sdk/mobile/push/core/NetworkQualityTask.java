/*
 * Periodic check that reads the streaming client's free send-buffer fraction. It logs the network
 * as excellent at 0.33 or more and as poor below that, so 0.5 logs excellent and 0.2 logs poor.
 * Nothing is logged when there is no client.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.tools.LogUtil;

import java.util.TimerTask;

/**
 * 检查当前网络质量
 * 
 */
class NetworkQualityTask extends TimerTask {

    /**
     * 持有 DWPushSession
     */
    final DWPushSession session;

    NetworkQualityTask(DWPushSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.streamingClient != null) {
            float curQuality = session.streamingClient.getSendBufferFreePercent();
            if (curQuality >= 0.33) {
                LogUtil.i(DWPushSession.TAG, "The current network quality is excellent");
            } else {
                LogUtil.i(DWPushSession.TAG, "The current network quality is poor");
            }
        }
    }

}

/*
 * Receives the result of the node speed test. An error is posted as a SpeedTestFailedRunnable. A
 * finish stores the recommended node's index on the session and posts a LoginSuccessRunnable. Both
 * results go through the session handler.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.core.listener.OnLoginStatusListener;
import com.bokecc.sdk.mobile.push.entity.SpeedRtmpNode;
import com.bokecc.sdk.mobile.push.tools.DWRtmpNodeTool;

import java.util.ArrayList;

class SpeedTestListener implements DWRtmpNodeTool.OnTestSpeedFinishListener {

    final DWPushSession session;

    final OnLoginStatusListener listener;

    SpeedTestListener(DWPushSession session,
                      OnLoginStatusListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onError(String message) {
        session.handler.post(new SpeedTestFailedRunnable(
                this, message));
    }

    @Override
    public void onFinish(ArrayList<SpeedRtmpNode> rtmpNodes) {
        // Only the first node marked as recommended is used. If no node is marked, recommendIndex
        // keeps its earlier value and login success is still posted.
        for(SpeedRtmpNode rtmpNode : rtmpNodes){
            if(rtmpNode.isRecommend()){
                session.recommendIndex = rtmpNode.getIndex();
                break;
            }
        }

        // 通知认证结果
        session.handler.post(new LoginSuccessRunnable(this));
    }

}

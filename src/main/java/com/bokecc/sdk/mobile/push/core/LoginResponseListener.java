/*
 * Handles the login reply for a push session. A request failure is posted to the session handler
 * as a LoginFailedRunnable. On success it parses the login info into DWPushSession's static fields
 * and turns each RTMP node into a SpeedRtmpNode with a speed-test path. It then hands that list to
 * DWRtmpNodeTool and starts the speed test with the same listener. Parse errors are reported to
 * the listener directly with code 4.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.core.listener.OnLoginStatusListener;
import com.bokecc.sdk.mobile.push.entity.RtmpNode;
import com.bokecc.sdk.mobile.push.entity.SpeedRtmpNode;
import com.bokecc.sdk.mobile.push.exception.DWPushException;
import com.bokecc.sdk.mobile.push.exception.DWResponseException;
import com.bokecc.sdk.mobile.push.network.DWPushHttpStatusListener;
import com.bokecc.sdk.mobile.push.tools.DWRtmpNodeTool;
import com.bokecc.sdk.mobile.push.tools.JsonUtil;
import com.bokecc.sdk.mobile.push.tools.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

class LoginResponseListener extends DWPushHttpStatusListener {

    /**
     * 登录状态监听
     */
    final OnLoginStatusListener listener;

    /**
     * 持有 DWPushSession.
     */
    final DWPushSession session;

    LoginResponseListener(DWPushSession session,
                          OnLoginStatusListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onFailed(int errorNo, String errorMsg) {
        // Parse errors below call the listener directly on this thread, whereas request failures
        // reach it through the session handler.
        session.handler.post(new LoginFailedRunnable(this, errorMsg));
    }

    @Override
    public void onSuccessed(String data) {
        try {
            DWPushSession.loginInfo = JsonUtil.parseLoginMsg(data);
            // Each successful login creates a new list, so nodes from an earlier login are not
            // carried over.
            DWPushSession.speedRtmpNodes = new ArrayList<SpeedRtmpNode>();

            DWPushSession.publisherId = DWPushSession.loginInfo.getPublisher()
                    .getId();

            DWPushSession.publisherName = DWPushSession.loginInfo.getPublisher()
                    .getName();

            // 初始化线路节点信息并测试速度
            int i = 0;
            // Indexes follow the login info's node order starting at 0, so the third node gets
            // index 2. Every flag starts false and the connect time starts at 0, until the speed
            // test fills them in.
            Iterator<RtmpNode> iterator = DWPushSession.loginInfo.getRtmpNodes().iterator();
            while(iterator.hasNext()){
                RtmpNode rtmpNode = iterator.next();
                SpeedRtmpNode tempNode = new SpeedRtmpNode();
                tempNode.setIndex(i);
                tempNode.setComplete(false);
                tempNode.setTimeOut(false);
                tempNode.setRecommend(false);
                tempNode.setConnectTime(0);
                tempNode.setDesc(rtmpNode.getDesc());
                DWPushSession.speedRtmpNodes.add(tempNode);

                // The test path inserts _speedtest after the node URL and before the token. For
                // example, URL u and token t give u_speedtest?token=t.
                tempNode.setRtmpPath(rtmpNode.getUrl()
                        + "_speedtest?token=" + rtmpNode.getToken());

                i += 1;
            }

            DWRtmpNodeTool.setRtmpNodes(DWPushSession.speedRtmpNodes);
            session.startSpeedTest(listener);
        } catch (DWResponseException e) {
            LogUtil.i(DWPushSession.TAG, e.getCode() + "-" + e.getMessage());
            e.printStackTrace();
            if (listener != null) {
                listener.failed(new DWPushException(
                        4, e.getMessage()));
            }
        } catch (JSONException e) {
            if (listener != null) {
                listener.failed(new DWPushException(
                        4, e.getMessage()));
            }
        }
    }

}

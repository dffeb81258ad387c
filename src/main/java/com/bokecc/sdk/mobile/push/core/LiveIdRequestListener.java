/*
 * Handles the reply to the live-id request. It first clears the session's pending liveIdRequest,
 * then stores the parsed live id and reports it to the config listener. It then builds the push
 * URL from the selected node's URL, its token and the live id, and starts pushing. Request
 * failures and parse errors are reported to the config listener's onFailed instead.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.exception.DWResponseException;
import com.bokecc.sdk.mobile.push.network.DWPushHttpStatusListener;
import com.bokecc.sdk.mobile.push.tools.JsonUtil;
import com.bokecc.sdk.mobile.push.tools.LogUtil;

import org.json.JSONException;

class LiveIdRequestListener extends DWPushHttpStatusListener {

    /**
     * 持有 DWPushSession.
     */
    final DWPushSession session;

    LiveIdRequestListener(DWPushSession session) {
        this.session = session;
    }

    @Override
    public void onFailed(int errorNo, String errorMsg) {
        session.liveIdRequest = null;
        LogUtil.e(DWPushSession.TAG, errorNo + "-" + errorMsg);
        if(session.configListener != null){
            session.configListener.onFailed(errorMsg);
        }
    }

    @Override
    public void onSuccessed(String data) {
        session.liveIdRequest = null;

        try {
            session.liveId = JsonUtil.parseLiveId(data);
            if(session.configListener!=null){
                session.configListener.onConfigMessage(session.liveId);
            }

            // The push URL is set before startPush is called. For example, node URL u, token t and
            // live id 5 give u?token=t&liveid=5.
            session.pushConfig.pushUrl = session.selectedNode.getUrl()+
                    "?token="+session.selectedNode.getToken()+"&liveid="+session.liveId;
            session.startPush();
        } catch (DWResponseException e) {
            LogUtil.e(DWPushSession.TAG, e.getCode() + "-" + e.getMessage());
            if(session.configListener !=null){
                session.configListener.onFailed(e.getMessage());
            }
        } catch (JSONException e) {
            if(session.configListener !=null){
                session.configListener.onFailed("数据解析出错[" + e.getMessage() + "]");
            }
        }
    }

}

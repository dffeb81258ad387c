/*
 * Runs the replay room login as a Runnable on the shared DWLiveReplay. It writes a log line and
 * calls login, and turns a JSONException or a DWLiveException into a DWLiveException for the
 * replay's login listener.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.LogHelper;

import org.json.JSONException;

class ReplayLoginTask implements Runnable {

    /**
     * The replay whose login runs here and whose replayLoginListener receives the errors.
     */
    private final DWLiveReplay replay;

    ReplayLoginTask(DWLiveReplay replay) {
        this.replay = replay;
    }

    @Override
    public void run() {
        // Login errors reach replayLoginListener only when it is set. Otherwise they are only
        // logged.
        try {
            // 执行登录回放直播间的操作
            LogHelper.getInstance().writeLog("执行回放直播间登录操作");
            replay.login();
        } catch (JSONException e) {
            LogHelper.getInstance().writeLog("登录回放直播间失败，JSONException 错误信息" + e.getLocalizedMessage());
            if (replay.replayLoginListener != null) {
                // JSON failures are reported as PROCESS_FAIL.
                replay.replayLoginListener.onException(new DWLiveException(ErrorCode.PROCESS_FAIL, "参数错误"));
            }
        } catch (DWLiveException e) {
            // A DWLiveException from login is handed on unchanged, keeping its own error code and
            // message.
            LogHelper.getInstance().writeLog("登录回放直播间失败，DWLiveException 错误信息" + e.getLocalizedMessage());
            if (replay.replayLoginListener != null) {
                replay.replayLoginListener.onException(e);
            }
        }
    }

}

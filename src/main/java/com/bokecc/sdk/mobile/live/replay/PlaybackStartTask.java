/*
 * Runnable that starts a live replay. Given a session id, it creates new chat/QA, main-info and
 * draw handlers on the replay, opens the socket connection, fetches the play URL and prepares
 * playback, then loads metadata. Each failure is logged through LogHelper and passed to
 * sendException as a DWLiveException: JSON errors become PROCESS_FAIL, a bad URI becomes
 * NETWORK_ERROR "连接服务器失败" and IO errors become NETWORK_ERROR "网络异常". Without a session id it only
 * logs and returns, with no exception sent.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.LogHelper;
import com.bokecc.sdk.mobile.live.replay.data.ReplayChatQAHandler;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDrawHandler;
import com.bokecc.sdk.mobile.live.replay.data.ReplayMainInfoHandler;

import java.io.IOException;
import java.net.URISyntaxException;

import org.json.JSONException;

class PlaybackStartTask implements Runnable {

    private final DWLiveReplay replay;

    PlaybackStartTask(DWLiveReplay replay) {
        this.replay = replay;
    }

    @Override
    public void run() {
        try {
            if (replay.sessionId == null) {
                LogHelper.getInstance().writeLog("开始回放失败，sessionId == null");
                return;
            }
            // 执行开始回放相关的操作
            LogHelper.getInstance().writeLog("执行开始回放相关的操作");
            // The handlers are assigned before initSocketIO, so they exist when socket setup runs;
            // each run replaces any earlier ones.
            replay.replayChatQAHandler = new ReplayChatQAHandler();
            replay.replayMainInfoHandler = new ReplayMainInfoHandler();
            replay.replayDrawHandler = new ReplayDrawHandler();
            replay.initSocketIO();
            // An exception in any step skips the steps after it, while handlers already assigned
            // stay in place.
            replay.getRePlayUrlAndPrepare();
            replay.getReplayMetas();
        } catch (JSONException e) {
            LogHelper.getInstance().writeLog("开始回放失败，JSONException：" + e.getLocalizedMessage());
            replay.sendException(new DWLiveException(ErrorCode.PROCESS_FAIL, "返回信息失败"));
        } catch (DWLiveException e) {
            LogHelper.getInstance().writeLog("开始回放失败，DWLiveException：" + e.getLocalizedMessage());
            replay.sendException(e);
        } catch (URISyntaxException e) {
            LogHelper.getInstance().writeLog("开始回放失败，URISyntaxException：" + e.getLocalizedMessage());
            replay.sendException(new DWLiveException(ErrorCode.NETWORK_ERROR, "连接服务器失败"));
        } catch (IOException e) {
            LogHelper.getInstance().writeLog("开始回放失败，IOException：" + e.getLocalizedMessage());
            replay.sendException(new DWLiveException(ErrorCode.NETWORK_ERROR, "网络异常"));
        }
    }

}

/*
 * Runnable that fetches the replay URL and prepares playback, then loads replay metadata. Each
 * failure is logged and passed to replay.sendException. JSON errors become PROCESS_FAIL, IO errors
 * become NETWORK_ERROR, and a DWLiveException is passed on unchanged.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.util.Log;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;

import java.io.IOException;

import org.json.JSONException;

class LocalReplayPrepareTask implements Runnable {

    private final DWLiveLocalReplay replay;

    LocalReplayPrepareTask(DWLiveLocalReplay replay) {
        this.replay = replay;
    }

    @Override
    public void run() {
        try {
            // If preparing throws, the metadata is not fetched.
            replay.getRePlayUrlAndPrepare();
            replay.getReplayMetas();
        } catch (JSONException e) {
            Log.e("DWLiveLocalReplay", e.getLocalizedMessage());
            replay.sendException(new DWLiveException(ErrorCode.PROCESS_FAIL, "返回信息失败"));
        } catch (DWLiveException e) {
            Log.e("DWLiveLocalReplay", e.getLocalizedMessage());
            replay.sendException(e);
        } catch (IOException e) {
            Log.e("DWLiveLocalReplay", e.getLocalizedMessage());
            replay.sendException(new DWLiveException(ErrorCode.NETWORK_ERROR, "网络异常"));
        }
    }

}

/*
 * Parses the reply to a snapshot draw-data request. When success is true, it hands the datas.draw
 * array to the handler's praseSnapShotDrawingInfo and logs the array's length. A false flag, a
 * JSON error or a failed request is only logged.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.util.Log;

import com.bokecc.sdk.mobile.live.logging.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SnapShotCallback implements ReplayDataRequester.RequestCallback {

    /**
     * 持有 ReplayDrawHandler
     */
    final ReplayDrawHandler drawHandler;

    SnapShotCallback(ReplayDrawHandler drawHandler) {
        this.drawHandler = drawHandler;
    }

    @Override
    public void onSuccess(String data) {
        if (data == null) return;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.getBoolean("success")) {
                Log.e("ReplayDrawHandler", "解析回放快照画笔数据失败, success = false");
                LogHelper.getInstance().writeLog("解析回放快照画笔数据失败, success = false");
                return;
            }
            JSONObject datas = jsonObject.getJSONObject("datas");
            // If the draw key is missing, the exception is thrown before the handler is called and
            // is caught below. The array is read a second time only to log its length.
            drawHandler.praseSnapShotDrawingInfo(datas.getJSONArray("draw"));
            Log.e("ReplayDrawHandler", "请求快照数据长度：" + datas.getJSONArray("draw").length());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ReplayDrawHandler", "parseDrawingInfo has JSONException");
            LogHelper.getInstance().writeLog("parseDrawingInfo has JSONException");
        }
    }

    @Override
    public void onFailure() {
        Log.e("ReplayDrawHandler", "request snap shot error");
        LogHelper.getInstance().writeLog("request snap shot error");
    }

}

/*
 * Handles the result of a draw-data request for ReplayDrawHandler. On success it parses the JSON
 * reply and passes the datas.meta.draw array to the handler. On failure it either sets the
 * handler's request end time to its data end time, or it issues the request again while the
 * handler's frequency counter is below 3.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.util.Log;

import com.bokecc.sdk.mobile.live.logging.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ReplayDrawCallback implements ReplayDataRequester.RequestCallback {

    /**
     * 持有 ReplayDrawHandler
     */
    final ReplayDrawHandler drawHandler;

    ReplayDrawCallback(ReplayDrawHandler drawHandler) {
        this.drawHandler = drawHandler;
    }

    @Override
    public void onSuccess(String data) {
        if (data == null) return;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // If success is missing, getBoolean throws JSONException, which is handled by the
            // catch below rather than by this branch.
            if (!jsonObject.getBoolean("success")) {
                LogHelper.getInstance().writeLog("解析回放主要信息失败, success = false");
                return;
            }
            JSONObject datas = jsonObject.getJSONObject("datas");
            JSONObject meta = datas.getJSONObject("meta");
            drawHandler.parseDrawingInfo(meta.getJSONArray("draw"));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ReplayDrawHandler", "parseDrawingInfo has JSONException");
            LogHelper.getInstance().writeLog("parseDrawingInfo has JSONException");
        }
    }

    @Override
    public void onFailure() {
        Log.e("ReplayDrawHandler", "replayDrawHandler requestFailed");
        // When the handler does not need a one-time request, no retry is made, and the handler's
        // request end time is set to its data end time.
        if (!drawHandler.needRequestOnce) {
            // 请求失败后结束时间需要校正
            drawHandler.requestEndTime = drawHandler.dataEndTime;
            Log.e("ReplayDrawHandler", "request failed, but not needRequestOnce, so don't try again!");
            return;
        }
        // 请求失败后重试3次
        if (drawHandler.frequency < 3) {
            Log.e("ReplayDrawHandler", "request draw data failed, try again");
            LogHelper.getInstance().writeLog("request draw data failed, try again");
            drawHandler.frequency++;
            drawHandler.requestDraw();
        } else {
            LogHelper.getInstance().writeLog("request draw data error");
            Log.e("ReplayDrawHandler", "request draw data error");
        }
    }

}

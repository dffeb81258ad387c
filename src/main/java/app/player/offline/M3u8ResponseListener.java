/*
 * Parses the JSON reply to a play-address request. A code of "1" produces a VideoItem with the
 * returned url and the sourceId as its title, which is delivered to the callback. Any other code,
 * or text that is not JSON, is posted as a PlayerEvents 404 notice instead.
 */
package app.player.offline;

import app.animation.PlayerEvents;
import app.animation.UrlHelper;
import com.android.volley.Response;
import com.obdera.framework.log.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import player.model.VideoItem;

/**
 * 响应监听器
 */

final class M3u8ResponseListener implements Response.Listener<String> {
    final PlayInfoCallback callback;

    final String sourceId;

    M3u8ResponseListener(String sourceId, PlayInfoCallback callback) {
        this.sourceId = sourceId;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug("player m3u8 location:", response);
        try {
            JSONObject playInfo = new JSONObject(response);
            // optString returns an empty string for a missing key, so a reply without a code falls
            // to the error branch with an empty code appended.
            String code = playInfo.optString("code");
            if ("1".equals(code)) {
                String realAddress = playInfo.optString("url");
                String spareDomain = playInfo.optString("spareDomain");
                // The server host is switched before the callback runs.
                UrlHelper.setServerHost(spareDomain);

                VideoItem playInfoModel = new VideoItem();
                playInfoModel.setIndex(6);
                playInfoModel.setUrl(realAddress);
                playInfoModel.setTitle(sourceId);

                if (callback != null) {
                    callback.onPlayInfoReady(playInfoModel);
                }
            } else {
                PlayerEvents.postMessage(404, "播放地址状态异常，错误码：" + code, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            PlayerEvents.postMessage(404, "播放地址解析，请与客服联系", true);
        }
    }
}

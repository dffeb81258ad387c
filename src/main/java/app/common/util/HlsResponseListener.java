/*
 * Parses the JSON body of a play-address response and turns it into a VideoItem for the receiver
 * callback. A code of "1" yields the item and also records the spare domain as the server host.
 * Any other code is passed back with the server's message. A body that is not valid JSON is
 * reported as code "0".
 */
package app.common.util;

import app.animation.UrlHelper;
import player.model.VideoItem;
import study.contract.ReceiverCallback;

import com.obdera.framework.log.Logger;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class HlsResponseListener implements Response.Listener<String> {

    HlsResponseListener(String cacheKey, ReceiverCallback callback) {
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    final String cacheKey;
    final ReceiverCallback callback;

    @Override
    public void onResponse(String response) {
        Logger.log("player m3u8 location:", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            if ("1".equals(code)) {
                String url = jsonObject.optString("url");
                String backupUrl = jsonObject.optString("spareDomain");
                // The host is set before the callback runs, so the receiver already sees the spare
                // domain when onReceiverLoaded fires.
                UrlHelper.setServerHost(backupUrl);

                VideoItem item = new VideoItem();
                item.setIndex(6);
                item.setUrl(url);
                // The cache key that started the request is carried back as the item title.
                item.setTitle(cacheKey);
                if (null != callback) {
                    callback.onReceiverLoaded(item);
                }
            } else {
                if (null != callback) {
                    callback.onReceiverError(code, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onReceiverError("0", "播放地址解析失败，请与客服联系");
            }
        }
    }
}

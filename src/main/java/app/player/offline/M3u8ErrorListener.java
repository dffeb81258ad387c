/*
 * Reports any failed play-address request, whether a network or an HTTP error, as a PlayerEvents
 * 404 notice; the caller's callback is never invoked.
 */
package app.player.offline;

import app.animation.PlayerEvents;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 错误监听器
 */

final class M3u8ErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        PlayerEvents.postMessage(404, "获取播放地址失败，请与客服联系", true);
    }
}

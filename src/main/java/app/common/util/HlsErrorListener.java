/*
 * Reports a failed Volley play-address request to the receiver callback as error code "-1" with a
 * fixed message, and does nothing when no callback was given.
 */
package app.common.util;

import study.contract.ReceiverCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HlsErrorListener implements Response.ErrorListener {

    HlsErrorListener(ReceiverCallback callback) {
        this.callback = callback;
    }

    final ReceiverCallback callback;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != callback)
            callback.onReceiverError("-1", "获取播放地址失败，请与客服联系");
    }
}

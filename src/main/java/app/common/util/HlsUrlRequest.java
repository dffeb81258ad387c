/*
 * Starts an asynchronous GET for a play address through the application's shared Volley queue.
 * HlsResponseListener and HlsErrorListener then deliver either a VideoItem or an error to the same
 * callback.
 */
package app.common.util;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import study.contract.ReceiverCallback;

/**
 * HLS Url Request
 */

public class HlsUrlRequest {

    public static void fetchPlayUrl(String url, String cacheKey, ReceiverCallback callback) {
        Logger.log("HLS-Request-url", url);
        StringRequest request = new StringRequest(url,
                new HlsResponseListener(cacheKey, callback),
                new HlsErrorListener(callback));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }
}

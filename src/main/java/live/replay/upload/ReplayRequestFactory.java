/*
 * Builds signed CacheEntry requests for the replay upload endpoints. buildRequest takes the
 * request model and path from the caller; buildSaveNextBeginTimeRequest sends the history with
 * model 6. Both sign their parameters through RequestSigner with the same model value and set mode
 * 3 on the entry.
 */
package live.replay.upload;

import cache.CacheEntry;
import live.request.RequestSigner;

import java.util.WeakHashMap;

public class ReplayRequestFactory {

    public static CacheEntry buildRequest(int model, String api, WeakHashMap<String, Object> params) {
        String baseUrl = "http://mapi.example";
        CacheEntry cacheEntry = new CacheEntry(model, baseUrl, api, RequestSigner.getInstance().buildSignedParams(model, params));
        cacheEntry.setMode(3);
        return cacheEntry;
    }


    public static CacheEntry buildSaveNextBeginTimeRequest(String history) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("history", history);
        CacheEntry request = new CacheEntry(6, "http://mapi.example", "/mapi/course/saveNextBeginTime",
                RequestSigner.getInstance().buildSignedParams(6, params));
        request.setMode(3);
        return request;
    }
}

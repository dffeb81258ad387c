package app.mivonix.request;

import java.util.WeakHashMap;

/**
 * Serves as host for decrypting requests via path, and as url or Mivonix common param via url.
 */
public class RequestParams {

    /**
     * As a WeakHashMap, an entry survives only while its key is strongly referenced elsewhere.
     */
    private WeakHashMap params;
    private String path;
    private String url;
    private Integer requestId;

    /**
     * The argument order (requestId, path, url, params) differs from the field order.
     */
    public RequestParams(Integer requestId, String path, String url, WeakHashMap params) {
        this.url = url;
        this.path = path;
        this.params = params;
        this.requestId = requestId;
    }

    public String getPath() {
        return path;
    }

    public WeakHashMap getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }
}

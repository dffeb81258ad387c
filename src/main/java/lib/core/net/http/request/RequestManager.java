package lib.core.net.http.request;

/**
 * Hands out new requests; newRequest(json) gives one that posts json as it is.
 */
public final class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public BaseRequest newRequest(String json) {
        return new BaseRequest().body(json);
    }
}

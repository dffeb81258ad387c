package lib.core.net.http.callback;

/**
 * Receives the body of a successful (2xx) answer to a BaseRequest.
 */
public interface RequestCallback {

    void onSuccess(String json);
}

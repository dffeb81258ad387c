package app.common.net.http.callback;

/**
 * Gateway request callback, handed to the request's setSuccessCallback.
 */
public interface SuccessCallback {
    void onSuccess(String result);
}

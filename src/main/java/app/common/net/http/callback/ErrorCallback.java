package app.common.net.http.callback;

/**
 * Gateway request callback, handed to the request's setErrorCallback.
 */
public interface ErrorCallback {
    void onError(int errorCode, String msg);
}

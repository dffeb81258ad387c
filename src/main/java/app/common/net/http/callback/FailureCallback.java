package app.common.net.http.callback;

/**
 * Gateway request callback, handed to the request's setFailureCallback.
 */
public interface FailureCallback {
    void onFailure();
}

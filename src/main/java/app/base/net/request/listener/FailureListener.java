package app.base.net.request.listener;

/**
 * Gateway request callback, handed to the request's setFailureListener.
 */
public interface FailureListener {
    void onFailure();
}

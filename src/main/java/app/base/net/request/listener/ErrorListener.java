package app.base.net.request.listener;

/**
 * Gateway request callback, handed to the request's setErrorListener.
 */
public interface ErrorListener {
    void onError(int errorCode, String msg);
}

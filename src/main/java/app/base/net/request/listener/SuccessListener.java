package app.base.net.request.listener;

/**
 * Gateway request callback, handed to the request's setSuccessListener.
 */
public interface SuccessListener {
    void onSuccess(String result);
}

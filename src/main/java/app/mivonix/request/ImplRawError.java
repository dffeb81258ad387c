/*
 * Error callback for postRawImpl requests. It logs the request url under the shared tag, then,
 * unless the subscriber has disposed, emits an ApiException holding the code and message that the
 * request library passed in.
 */
package app.mivonix.request;

import app.common.net.http.callback.ErrorCallback;
import com.obdera.framework.log.Logger;
import io.reactivex.ObservableEmitter;

class ImplRawError implements ErrorCallback {
    final ImplRawSubscribe owner;
    final ObservableEmitter emitter;

    ImplRawError(ImplRawSubscribe owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onError(int errorCode, String message) {
        Logger.error(BaseMivonixClient.TAG, "onError"+owner.params.getUrl());
        if (!emitter.isDisposed()) {
            emitter.onError(new ApiException(message, errorCode));
            emitter.onComplete();
        }
    }
}

/*
 * Error callback for typed postRaw requests. It logs the request url, then, if the subscriber is
 * still attached, emits an ApiException with the error code and message supplied by the library.
 */
package app.mivonix.request;

import app.common.net.http.callback.ErrorCallback;
import com.obdera.framework.log.Logger;
import io.reactivex.ObservableEmitter;

class TypedRawError implements ErrorCallback {
    final TypedRawSubscribe owner;
    final ObservableEmitter emitter;

    TypedRawError(TypedRawSubscribe owner, ObservableEmitter emitter) {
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

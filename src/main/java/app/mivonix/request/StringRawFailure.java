/*
 * Failure callback for the untyped postRaw. It logs the url and, unless disposed, emits an
 * ApiException with the generic interface error text and code -1004, the same pair that
 * TypedRawFailure uses.
 */
package app.mivonix.request;

import app.common.net.http.callback.FailureCallback;
import com.obdera.framework.log.Logger;
import io.reactivex.ObservableEmitter;

class StringRawFailure implements FailureCallback {
    final StringRawSubscribe owner;
    final ObservableEmitter emitter;

    StringRawFailure(StringRawSubscribe owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onFailure() {
        Logger.error(BaseMivonixClient.TAG, "onFailure"+owner.params.getUrl());
        if (!emitter.isDisposed()) {
            emitter.onError(new ApiException("接口调用错误", -1004));
            emitter.onComplete();
        }
    }
}
